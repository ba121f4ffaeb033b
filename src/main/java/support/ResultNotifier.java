/*
 * Runnable carrying a selector, a target and a payload; run casts both by selector, so their types
 * must match it. Only selector 28 is handled: it passes a strategy result to a listener.
 */
package support;

import cn.thinkingdata.strategy.core.result.TDStrategyResult;
import cn.thinkingdata.strategy.core.result.TDStrategyResultListener;

/** R8-merged runnable; the selector picks the call. */
public final class ResultNotifier implements Runnable {
    public final int selector;
    public final Object target;
    public final Object payload;

    public ResultNotifier(int selector, Object target, Object payload) {
        this.selector = selector;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void run() {
        switch (selector) {
            case 28:
                // a strategy result to one listener
                ((TDStrategyResultListener) target).onTriggerResult((TDStrategyResult) payload);
                break;
            default:
                // Any other selector fails loudly rather than doing nothing.
                throw new IllegalStateException("Unknown selector " + selector);
        }
    }
}
