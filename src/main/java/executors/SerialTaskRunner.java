/*
 * A single thread runs the tasks in submission order, so a task never overlaps the one before it.
 */
package executors;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** Runs submitted tasks one after another, in order, on one background thread. */
public class SerialTaskRunner {
    private final Executor executor = Executors.newSingleThreadExecutor();

    public void submit(Runnable task) {
        executor.execute(task);
    }
}
