/*
 * Runs tasks on one shared cached pool. The pool reuses idle threads, creates new ones without
 * limit, and ends threads left idle for sixty seconds.
 */
package util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The ad SDK's shared background executor. */
public final class BackgroundExecutor {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private BackgroundExecutor() {
    }

    public static void execute(Runnable task) {
        EXECUTOR.execute(task);
    }
}
