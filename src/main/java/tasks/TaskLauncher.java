/*
 * Fills Kotlin-style default arguments from mask, then launches block in scope and returns the
 * job, so the caller can cancel or join it.
 */
package tasks;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

import startup.InitTask;

/** Starts a coroutine in a scope (kotlinx launch); mask bit 1 takes the default context, bit 2 the default start. */
public final class TaskLauncher {
    private TaskLauncher() {
    }

    public static Job launch(CoroutineScope scope, CoroutineContext context, CoroutineStart start, InitTask block,
                             int mask) {
        // For example, mask 3 replaces both passed values, mask 0 keeps both, and mask 1 replaces
        // only the context.
        if ((mask & 1) != 0) {
            context = EmptyCoroutineContext.INSTANCE;
        }
        if ((mask & 2) != 0) {
            start = CoroutineStart.DEFAULT;
        }
        return BuildersKt.launch(scope, context, start, block);
    }
}
