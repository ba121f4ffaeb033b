/*
 * Pairs a worker with its own SettableResult, created pending for each task, so one task's outcome
 * never completes another task's future.
 */
package foreground;

import androidx.work.ListenableWorker;

import futures.SettableResult;

/** Asks a worker for its foreground info before it runs; resultFuture ends when that step is done. */
public final class ForegroundInfoTask {
    public final ListenableWorker worker;
    public final SettableResult resultFuture = new SettableResult();

    public ForegroundInfoTask(ListenableWorker worker) {
        this.worker = worker;
    }
}
