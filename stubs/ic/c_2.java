// Stands in for dagger.internal.Provider (Dagger): a javax.inject.Provider.
package ic;

public interface c_2<T> extends javax.inject.Provider<T> {
}
