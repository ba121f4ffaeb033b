/*
 * enqueue is another name for the inherited submit of SerialTaskRunner.
 */
package queues;

import executors.SerialTaskRunner;

/** A serial queue: enqueued tasks run in order on one background thread. */
public class TaskQueue extends SerialTaskRunner {
    public void enqueue(Runnable task) {
        submit(task);
    }
}
