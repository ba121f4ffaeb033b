/*
 * Ends a job with a CancellationException that holds the message and has the given cause attached;
 * a job that has already ended stays unchanged.
 */
package jobs;

import java.util.concurrent.CancellationException;

/** Job cancellation with a message and an underlying cause (kotlinx Job.cancel(message, cause) role). */
public final class JobCancellation {
    public static void cancel(BaseJob job, String message, Throwable cause) {
        CancellationException exception = new CancellationException(message);
        exception.initCause(cause);
        job.finish(exception);
    }
}
