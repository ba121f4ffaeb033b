/*
 * WorkProcessor calls this with a WorkGenerationalId as the key.
 */
package work;

import common.WorkKey;

/** Told when a piece of work has run, and whether it must be rescheduled. */
public interface WorkExecutionListener {
    void onFinished(WorkKey id, boolean needsReschedule);
}
