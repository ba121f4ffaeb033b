/*
 * Its one removal operation keeps the items packed at the array's front.
 */
package collection;

/** A growable array of items (Compose MutableVector role): items holds them in its first size slots. */
public final class ItemVector {
    public Object[] items;
    public int size;

    // Later items shift down one slot; the freed last slot is cleared.
    public Object removeAt(int index) {
        Object item = items[index];
        // index must be below size; removing index 1 of 4 moves slots 2 and 3 down to 1 and 2.
        System.arraycopy(items, index + 1, items, index, size - index - 1);
        size--;
        items[size] = null;
        return item;
    }
}
