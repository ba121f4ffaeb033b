/*
 * Dispatches a task to either a Handler or an Executor, and forwards errors to DebugLog.
 */
package util;

import android.os.Handler;

import java.util.concurrent.Executor;

/** Ad SDK task helpers. */
public final class TaskUtils {
    private TaskUtils() {
    }

    /** Runs the task on an Executor, or posts it to a Handler. */
    public static void post(Object executorOrHandler, Runnable task) {
        // Anything that is not a Handler is cast to Executor, so any other type throws
        // ClassCastException.
        if (executorOrHandler instanceof Handler) {
            ((Handler) executorOrHandler).post(task);
        } else {
            ((Executor) executorOrHandler).execute(task);
        }
    }

    public static void logError(Throwable error) {
        DebugLog.logError(error);
    }
}
