// Stands in for com.google.common.collect.ImmutableMap.Builder (Guava).
package X8;

import java.util.LinkedHashMap;
import java.util.Map;

import va.F_2;

public final class H_2<K, V> {

    private final Map<K, V> entries;

    public H_2(int expectedSize) {
        entries = new LinkedHashMap<>(Math.max(16, expectedSize * 2));
    }

    /** put: a repeated key is an error, as in Guava. */
    public H_2<K, V> b(K key, V value) {
        if (entries.containsKey(key)) throw new IllegalArgumentException("Multiple entries with same key: " + key);
        entries.put(key, value);
        return this;
    }

    /** build */
    public F_2<K, V> a() {
        return new F_2<>(entries);
    }
}
