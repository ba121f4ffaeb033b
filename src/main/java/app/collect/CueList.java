package app.collect;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/** An immutable list (Guava ImmutableList role), as built by ResultSource. */
public final class CueList<T> extends AbstractList<T> {
    public static final CueList EMPTY = new CueList<>(Collections.emptyList());

    private final List<T> items;

    public CueList(Collection<? extends T> items) {
        this.items = Collections.unmodifiableList(new ArrayList<>(items));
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
