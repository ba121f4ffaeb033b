/*
 * Pairs a failure's cause with a handled flag; SettableJob.completeWithState reads only the cause.
 */
package jobs;

/** The end state of a job that failed (kotlinx CompletedExceptionally role). */
public final class FailureState {
    public final boolean handled;
    public final Throwable cause;

    public FailureState(boolean handled, Throwable cause) {
        this.handled = handled;
        this.cause = cause;
    }
}
