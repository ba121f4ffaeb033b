/*
 * BaseJob implements this and runs a handler at once if the job has already ended.
 */
package jobs;

import fn.UnaryFunction;

/** A job that can report its end (Job.invokeOnCompletion role): the handler gets the cause, null when normal. */
public interface WorkHandle {
    void onCompletion(UnaryFunction handler);
}
