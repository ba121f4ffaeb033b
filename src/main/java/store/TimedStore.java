/*
 * Holds only the retention time in milliseconds, fixed at construction.
 */
package store;

/** A store whose entries are kept for a given time (ms). */
public final class TimedStore {
    public final long ttlMs;

    public TimedStore(long ttlMs) {
        this.ttlMs = ttlMs;
    }
}
