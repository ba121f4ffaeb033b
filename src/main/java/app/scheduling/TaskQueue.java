/*
 * Posting at the current uptime keeps tasks in posting order behind others due now. The token lets
 * Handler.removeCallbacksAndMessages(token) drop the whole group before it runs.
 */
package app.scheduling;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/** Runs queued tasks on the main thread, in order; a token groups tasks so they can be removed together. */
public final class TaskQueue {
    public final Handler handler = new Handler(Looper.getMainLooper());

    public void enqueue(Object token, Runnable task) {
        handler.postAtTime(task, token, SystemClock.uptimeMillis());
    }
}
