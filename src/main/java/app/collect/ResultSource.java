/*
 * Collects items in order. add returns this for chaining, and toList copies the items, so later
 * adds leave lists built earlier unchanged.
 */
package app.collect;

import java.util.ArrayList;
import java.util.List;

/** Collects the media period ids of the player's queue and builds them into an immutable list (ImmutableList.Builder). */
public final class ResultSource {
    private final List<Object> items = new ArrayList<>();

    public ResultSource add(Object item) {
        items.add(item);
        return this;
    }

    public CueList toList() {
        return new CueList<>(items);
    }
}
