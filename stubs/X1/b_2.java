// Stands in for a library interface that app.di.IndexedOwner implements; it declares
// no method the app calls.
package X1;

public interface b_2 {
}
