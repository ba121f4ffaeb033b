/*
 * Keeps a future's whole state in one volatile field that is changed only under the object's
 * monitor: cancel and complete swap it atomically, and a Following state lets a cancellation reach
 * the future being followed. Subclasses decide how outcomes arrive and pass complete the state
 * they expect to replace.
 */
package futures;

import java.util.concurrent.Future;

/**
 * A future's state in one field: null while pending, a Following while it waits on another future, then its
 * outcome (the result, a Failure, or a CancelledState).
 */
public abstract class BaseFuture {
    public volatile Object value;

    /** Cancels a pending future, and the future it follows; false once it is done. */
    public boolean cancel(boolean mayInterruptIfRunning) {
        Object previous;
        synchronized (this) {
            previous = value;
            if (previous != null && !(previous instanceof Following)) {
                return false;
            }
            // Cancellation wins over a later completion: once value holds CancelledState, a
            // complete call that still expects the old Following finds a different object and
            // returns false.
            value = new CancelledState();
        }
        // The followed future is cancelled after the monitor is released, so its own listeners,
        // which may call complete here, never run while this lock is held.
        if (previous != null) {
            ((Following) previous).source.cancel(mayInterruptIfRunning);
        }
        return true;
    }

    /** Sets the outcome unless the state has moved on from expected (e.g. cancelled meanwhile). */
    protected synchronized boolean complete(Object expected, Object outcome) {
        // Compares identity, not equals: expected must be the exact object stored last, e.g. the
        // Following that setFuture installed.
        if (value != expected) {
            return false;
        }
        value = outcome;
        return true;
    }

    static final class Following {
        final Future<?> source;

        Following(Future<?> source) {
            this.source = source;
        }
    }

    static final class Failure {
        final Throwable cause;

        Failure(Throwable cause) {
            this.cause = cause;
        }
    }
}
