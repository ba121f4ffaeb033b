/*
 * A config block that ignores its argument and returns Unit whatever the selector.
 */
package ads.handlers;

import fn.UnaryFunction;
import kotlin.Unit;

/**
 * R8-merged default config blocks of the HTTP client; the selector picks which. 2: HttpClientConfig.engineBlock,
 * 4: EngineConfig.configBlock, 5: EngineConfig.clientBlock. The defaults configure nothing.
 */
public final class TaskOwner implements UnaryFunction {
    public final int selector;

    public TaskOwner(int selector) {
        this.selector = selector;
    }

    @Override
    public Object invoke(Object arg) {
        switch (selector) {
            case 2:
            case 4:
            case 5:
            default:
                // Cases 2, 4 and 5 fall through to default, so the argument is never touched for
                // any selector.
                return Unit.INSTANCE;
        }
    }
}
