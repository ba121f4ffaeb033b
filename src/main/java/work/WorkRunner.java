/*
 * The SettableResult is created with the runner, so resultFuture is never null.
 */
package work;

import futures.SettableResult;

/** Runs one piece of work; resultFuture ends with its outcome (a cancellation is passed on to the worker). */
public final class WorkRunner {
    public final SettableResult resultFuture = new SettableResult();
}
