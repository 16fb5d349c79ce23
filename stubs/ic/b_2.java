// Stands in for dagger.internal.LazyClassKeyMap (Dagger): a map keyed by class names, read with the
// class itself.
package ic;

import java.util.Map;

public final class b_2 {

    private final Map<String, ?> delegate;

    public b_2(Map<String, ?> delegate) {
        this.delegate = delegate;
    }

    public boolean containsKey(Class<?> key) {
        return delegate.containsKey(key.getName());
    }

    public Object get(Class<?> key) {
        return delegate.get(key.getName());
    }

    public java.util.Set<String> keySet() {
        return delegate.keySet();
    }
}
