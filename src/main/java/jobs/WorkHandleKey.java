/*
 * One shared instance; BaseJob hands it to its superclass, so contexts find the job by it.
 */
package jobs;

import kotlin.coroutines.CoroutineContext;

/** The key of the job in a coroutine context (Job.Key role). */
public final class WorkHandleKey implements CoroutineContext.Key<BaseJob> {
    public static final WorkHandleKey instance = new WorkHandleKey();
}
