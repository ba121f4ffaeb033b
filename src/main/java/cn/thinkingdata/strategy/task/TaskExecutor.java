/*
 * Runs all strategy work on one lazily created thread, so tasks execute one at a time in the order
 * they were submitted.
 */
package cn.thinkingdata.strategy.task;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The strategy module's single worker thread. */
public final class TaskExecutor {
    private static TaskExecutor instance;
    private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> new Thread(r, "td.strategy.worker"));

    /**
     * Synchronised so concurrent first calls still share one executor.
     */
    public static synchronized TaskExecutor getInstance() {
        if (instance == null) {
            instance = new TaskExecutor();
        }
        return instance;
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }
}
