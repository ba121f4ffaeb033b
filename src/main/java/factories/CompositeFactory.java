/*
 * A Provider built from two other providers: each get call asks first, then second, for a value
 * and returns both in a new two-element list, in that order.
 */
package factories;

import java.util.Arrays;

import di.Provider;
import holders.InstanceHolder;

/** R8-merged factories of the ad SDK's component graph; the selector picks which. 7: the module and context together. */
public final class CompositeFactory implements Provider {
    public final Provider first;
    public final Provider second;
    public final InstanceHolder holder;
    public final int selector;

    public CompositeFactory(Object first, Object second, InstanceHolder holder, int selector) {
        // The casts happen here, so an argument that is not a Provider fails at construction with
        // ClassCastException, not later in get.
        this.first = (Provider) first;
        this.second = (Provider) second;
        this.holder = holder;
        this.selector = selector;
    }

    @Override
    public Object get() {
        switch (selector) {
            case 7:
            default:
                // Every selector reaches this branch, not only 7; Arrays.asList gives a fixed-size
                // list, so adding to or removing from the result throws.
                return Arrays.asList(first.get(), second.get());
        }
    }
}
