/*
 * Shares one latest-state value across threads.
 */
package trackers;

/** Holds the latest state of one device condition (battery, storage, network) for its watchers. */
public class StateTracker {
    /**
     * Volatile, so each read sees the latest write.
     */
    public volatile Object currentState;
}
