/*
 * Static helper that copies elements into a collection.
 */
package listutil;

import java.util.Collection;

public final class CollectionAccess {
    private CollectionAccess() {
    }

    /**
     * Adds every element to target; true if target changed.
     */
    public static <T> boolean addAll(Iterable<? extends T> elements, Collection<T> target) {
        boolean changed = false;
        for (T element : elements) {
            // |= doesn't short-circuit, so every element is added, and one true add is enough to
            // mark the result changed.
            changed |= target.add(element);
        }
        return changed;
    }
}
