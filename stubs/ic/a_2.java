// Stands in for dagger.internal.DoubleCheck (Dagger): a provider that asks its delegate once and then
// always returns that instance.
package ic;

public final class a_2<T> implements c_2<T> {

    private static final Object UNINITIALIZED = new Object();

    private volatile c_2<T> delegate;

    private volatile Object instance = UNINITIALIZED;

    private a_2(c_2<T> delegate) {
        this.delegate = delegate;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T get() {
        Object result = instance;
        if (result == UNINITIALIZED) {
            synchronized (this) {
                result = instance;
                if (result == UNINITIALIZED) {
                    result = delegate.get();
                    instance = result;
                    delegate = null;
                }
            }
        }
        return (T) result;
    }

    /** DoubleCheck.provider: wraps the delegate unless it already caches. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static c_2 a(c_2 delegate) {
        if (delegate instanceof a_2) return delegate;
        return new a_2(delegate);
    }
}
