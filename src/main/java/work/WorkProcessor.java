/*
 * Sends one end-of-run event out to every registered listener.
 */
package work;

import java.util.ArrayList;
import java.util.List;

import model.WorkGenerationalId;

/** Passes on to its listeners that a run of work has ended. */
public final class WorkProcessor {
    public final List<WorkExecutionListener> listeners = new ArrayList<>();

    public void onExecuted(WorkGenerationalId id, boolean needsReschedule) {
        List<WorkExecutionListener> toTell;
        synchronized (listeners) {
            // The list is copied under the lock and the listeners are called outside it. A
            // listener added during the loop is not told about this run.
            toTell = new ArrayList<>(listeners);
        }
        for (WorkExecutionListener listener : toTell) {
            listener.onFinished(id, needsReschedule);
        }
    }
}
