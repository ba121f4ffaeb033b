/*
 * Completion handlers wait in a list until finish runs once. finish marks the job done, stores the
 * cause and takes the list, all under the object's lock. It then calls each handler outside the
 * lock, so a handler may register another without blocking. complete ends the job normally with a
 * null cause. A handler added after the end runs at once on the caller's thread with the stored
 * cause.
 */
package jobs;

import java.util.ArrayList;
import java.util.List;

import fn.UnaryFunction;
import kotlin.coroutines.AbstractCoroutineContextElement;

/**
 * A job as a coroutine-context element (kotlinx JobSupport role): it ends once, normally or with a cause, and
 * then runs its completion handlers with that cause (null when normal).
 */
public class BaseJob extends AbstractCoroutineContextElement implements WorkHandle {
    /**
     * Emptied when the job ends, so a registered handler runs at most once.
     */
    private final List<UnaryFunction> handlers = new ArrayList<>();
    private boolean done;
    private Throwable cause;

    public BaseJob() {
        // Registers the job under WorkHandleKey.instance, the key a coroutine context uses to find
        // it.
        super(WorkHandleKey.instance);
    }

    public boolean complete() {
        return finish(null);
    }

    // Only the first end counts; later ones return false and change nothing.
    boolean finish(Throwable cause) {
        List<UnaryFunction> toRun;
        synchronized (this) {
            if (done) {
                return false;
            }
            done = true;
            this.cause = cause;
            toRun = new ArrayList<>(handlers);
            handlers.clear();
        }
        for (UnaryFunction handler : toRun) {
            handler.invoke(cause);
        }
        return true;
    }

    @Override
    public void onCompletion(UnaryFunction handler) {
        synchronized (this) {
            if (!done) {
                handlers.add(handler);
                return;
            }
        }
        // A job that has already ended runs the handler at once.
        handler.invoke(cause);
    }
}
