/*
 * Completes by following another ListenableFuture: setFuture records a Following state, then
 * registers a listener that copies the source's outcome in once the source is done. Only the first
 * setFuture on a pending future takes effect, and a cancellation that comes before the source
 * finishes wins over the source's outcome.
 */
package futures;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutionException;

/** A future completed from outside, here by following another future. */
public final class SettableResult extends BaseFuture {
    /**
     * Stands in for a null result, because null in value means pending; e.g. a source that
     * finishes with null stores NULL, so this future still counts as done.
     */
    private static final Object NULL = new Object();

    /** Takes source's outcome when it completes; false (and source cancelled if this was) when already done. */
    public boolean setFuture(ListenableFuture<?> source) {
        Following following = new Following(source);
        synchronized (this) {
            // Any non-null value means this future already follows a source or is done; if it was
            // cancelled, the new source is cancelled as well.
            if (value != null) {
                if (value instanceof CancelledState) {
                    source.cancel(false);
                }
                return false;
            }
            value = following;
        }
        // Runnable::run runs the listener on whichever thread completes source, or right away if
        // source is already done; complete ignores the outcome unless the state is still this
        // Following.
        source.addListener(() -> complete(following, outcomeOf(source)), Runnable::run);
        return true;
    }

    private static Object outcomeOf(ListenableFuture<?> source) {
        if (source.isCancelled()) {
            return new CancelledState();
        }
        try {
            Object result = source.get();
            return result == null ? NULL : result;
        } catch (ExecutionException e) {
            // The source's own failure is unwrapped, so the Failure holds the cause, not the
            // ExecutionException.
            return new Failure(e.getCause());
        } catch (InterruptedException e) {
            // source is done, so get() does not wait
            return new Failure(e);
        }
    }
}
