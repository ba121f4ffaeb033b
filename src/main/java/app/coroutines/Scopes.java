/*
 * Builds a scope from context plus dispatcher. The added dispatcher replaces any dispatcher
 * already in context, and CoroutineScope adds a Job when the combined context has none.
 */
package app.coroutines;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

/** Coroutine scope helpers. */
public final class Scopes {
    // CoroutineScope(context + dispatcher).
    public static CoroutineScope combine(CoroutineContext context, CoroutineContext dispatcher) {
        return CoroutineScopeKt.CoroutineScope(context.plus(dispatcher));
    }
}
