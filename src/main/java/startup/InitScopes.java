/*
 * One app-wide scope on the IO dispatcher. Its SupervisorJob has no parent and is never cancelled
 * here, so its coroutines run until they finish.
 */
package startup;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

/** The scope the ad SDK's start-up coroutines run in: one failure does not cancel the rest. */
public final class InitScopes {
    public static final CoroutineScope scope =
            CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getIO()));

    private InitScopes() {
    }
}
