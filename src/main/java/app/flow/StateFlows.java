/*
 * Wraps the coroutines library's MutableStateFlow factory so Java callers get a state flow that
 * starts at the given value.
 */
package app.flow;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/** State-flow factory. */
public final class StateFlows {
    public static MutableStateFlow<Object> create(Object initial) {
        return StateFlowKt.MutableStateFlow(initial);
    }
}
