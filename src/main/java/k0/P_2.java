/*
 * Wraps a TreeSet built with the given comparator. add and remove report whether the set changed,
 * and two elements that compare as 0 count as one element.
 */
package k0;

import java.util.Comparator;
import java.util.TreeSet;

/** A set kept in the comparator's order (Compose's depth-sorted set of layout nodes). */
public final class P_2<E> {
    private final TreeSet<E> set;

    public P_2(Comparator<? super E> comparator) {
        set = new TreeSet<>(comparator);
    }

    public boolean add(E element) {
        return set.add(element);
    }

    public boolean remove(E element) {
        return set.remove(element);
    }

    @Override
    public String toString() {
        return set.toString();
    }
}
