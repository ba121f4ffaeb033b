/*
 * Coroutine body chosen by selector and launched through TaskLauncher.launch. Every selector
 * returns Unit at once without suspending, so the launched job completes immediately.
 */
package startup;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/** R8-merged coroutine bodies; 2 is the ad SDK's "Init Kt" step, which has no work of the app's. */
public final class InitTask implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final int selector;
    public final Continuation<?> completion;

    public InitTask(int selector, Continuation<?> completion) {
        this.selector = selector;
        this.completion = completion;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        // 2 and every other value take the same path, so an unknown selector never throws.
        switch (selector) {
            case 2:
                return Unit.INSTANCE;
            default:
                return Unit.INSTANCE;
        }
    }
}
