package queues;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** A serial queue: enqueued tasks run in order on one background thread. */
public class TaskQueue {
    private final Executor executor = Executors.newSingleThreadExecutor();

    public void enqueue(Runnable task) {
        executor.execute(task);
    }
}
