/*
 * Copies the given items into a private list wrapped as unmodifiable, so later changes to the
 * source collection do not show. Writes through this list throw, as AbstractList's add, set and
 * remove do by default.
 */
package app.collect;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/** An immutable copy of a list (Guava ImmutableList role): the media periods of the analytics queue tracker. */
public class CaptionList<T> extends AbstractList<T> {
    /** Read by SingleEventTimeMap only to have the class initialised. */
    public static final collection.CueEntry DEFAULT_ENTRY = new collection.CueEntry();

    private final List<T> items;

    protected CaptionList(Collection<? extends T> items) {
        this.items = Collections.unmodifiableList(new ArrayList<>(items));
    }

    public static <T> CaptionList<T> copyOf(Collection<? extends T> items) {
        // A CaptionList, a CueList included, is returned as it is without copying, since its
        // contents cannot change.
        return items instanceof CaptionList ? (CaptionList<T>) items : new CaptionList<>(items);
    }

    @Override
    public T get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }
}
