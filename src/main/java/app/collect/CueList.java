/*
 * Adds a public constructor and a shared EMPTY instance to CaptionList's copying, unmodifiable
 * list.
 */
package app.collect;

import java.util.Collection;
import java.util.Collections;

/** An immutable list (Guava ImmutableList role), as built by ResultSource. */
public final class CueList<T> extends CaptionList<T> {
    public static final CueList EMPTY = new CueList<>(Collections.emptyList());

    public CueList(Collection<? extends T> items) {
        super(items);
    }
}
