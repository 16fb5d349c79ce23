/*
 * Pairs an ItemOwner with an int position; the constructor takes the owner first, the index
 * second.
 */
package app.di;

public final class IndexedOwner implements X1.b_2 {

    public final int index;

    public final ItemOwner owner;

    public IndexedOwner(ItemOwner owner, int index) {
        this.index = index;
        this.owner = owner;
    }
}
