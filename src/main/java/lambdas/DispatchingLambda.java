/*
 * A two-argument Kotlin function. For selector 7 it passes the values first and the name second to
 * the target's addValues, then returns Unit; any other selector throws IllegalStateException.
 */
package lambdas;

import java.util.List;

import app.ads.PlayerWrapper;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Callbacks taking a name and its values; the selector picks what is done with them.
 */
public final class DispatchingLambda implements Function2<String, List<String>, Unit> {
    public final PlayerWrapper target;
    public final int selector;

    public DispatchingLambda(PlayerWrapper target, int selector) {
        this.target = target;
        this.selector = selector;
    }

    @Override
    public Unit invoke(String name, List<String> values) {
        switch (selector) {
            case 7:
                // Appends every value under the name.
                target.addValues(values, name);
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("selector " + selector);
        }
    }
}
