/*
 * Queues tasks on the main looper; a task posted from the main thread runs later, not inline.
 */
package util;

import android.os.Handler;
import android.os.Looper;

/** Runs work on the main thread. */
public final class MainThreadDispatcher {
    /**
     * Bound to the main looper once, at class load.
     */
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private MainThreadDispatcher() {
    }

    public static void post(Runnable task) {
        HANDLER.post(task);
    }
}
