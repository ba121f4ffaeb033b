/*
 * run resumes the stored continuation with Unit, so the coroutine carries on from where it was
 * suspended, on the thread that runs this task.
 */
package dispatch;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/** The delayed resume a handler dispatcher posts: it resumes the waiting coroutine. */
public final class PendingTask implements Runnable {
    public final Continuation<? super Unit> continuation;

    public PendingTask(Continuation<? super Unit> continuation) {
        this.continuation = continuation;
    }

    @Override
    public void run() {
        // A continuation may be resumed only once, so this task must run at most once.
        continuation.resumeWith(Unit.INSTANCE);
    }
}
