/*
 * Keeps the executor it is given; this class itself submits no work to it.
 */
package executors;

import java.util.concurrent.Executor;

/** A TaskExecutor backed by a plain Executor. */
public class ExecutorWrapper implements TaskExecutor {
    public final Executor executor;

    public ExecutorWrapper(Executor executor) {
        this.executor = executor;
    }
}
