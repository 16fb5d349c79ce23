// Stands in for com.google.common.collect.ImmutableMap (Guava): an unmodifiable map that keeps the
// insertion order.
package va;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class F_2<K, V> extends AbstractMap<K, V> {

    private final Map<K, V> entries;

    public F_2(Map<K, V> entries) {
        this.entries = Collections.unmodifiableMap(new LinkedHashMap<>(entries));
    }

    @Override
    public Set<Entry<K, V>> entrySet() {
        return entries.entrySet();
    }
}
