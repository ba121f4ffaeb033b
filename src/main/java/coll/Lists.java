/*
 * Returns a list's element at index size minus one; an empty list throws NoSuchElementException
 * instead.
 */
package coll;

import java.util.List;
import java.util.NoSuchElementException;

/** List helpers (Kotlin's CollectionsKt). */
public final class Lists {
    public static Object last(List<?> list) {
        if (list.isEmpty()) {
            throw new NoSuchElementException("List is empty.");
        }
        return list.get(list.size() - 1);
    }
}
