/*
 * A child task whose segments stay null until preparation gives it track groups; prepare only
 * checks for that, and every task gets its own registry holder.
 */
package fetch;

import source.SourceEvent;
import source.TrackGroupArray;
import state.ValueHolder;

/**
 * Two roles: a child period of a FetchRegistry, whose track groups are set once it has prepared; and a preload task
 * whose holder keeps the registry it loads into.
 */
public class FetchTask implements SourceEvent {
    public TrackGroupArray segments;
    public final ValueHolder registryHolder = new ValueHolder();

    /**
     * Fails until the task has its track groups.
     */
    public void prepare() {
        // Only a null check: once segments is set, prepare returns at once and does nothing more,
        // even if the group array is empty.
        if (segments == null) {
            throw new IllegalStateException("not prepared");
        }
    }
}
