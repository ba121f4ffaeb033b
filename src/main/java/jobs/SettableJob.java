/*
 * Lets the owner end a job from a FailureState; finish ignores every end after the first.
 */
package jobs;

/** A job its owner ends by hand (CompletableJob role). */
public class SettableJob extends BaseJob {
    // Ends the job as failed with the state's cause.
    public boolean completeWithState(FailureState state) {
        return finish(state.cause);
    }
}
