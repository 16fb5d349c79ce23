package app.di;

/**
 * The owner an {@link IndexedOwner} refers to by index; it declares nothing the app calls.
 */
public interface ItemOwner {
}
