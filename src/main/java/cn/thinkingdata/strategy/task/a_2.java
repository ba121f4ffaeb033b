/*
 * Provider whose get returns whatever the wrapped provider c returns; selector 9 and every other
 * value reach the same branch, and c must itself be a Provider.
 */
package cn.thinkingdata.strategy.task;

import di.Provider;

/** R8-merged providers (only the package is ThinkingData's); the selector picks which. 9: passes on c's value. */
public final class a_2 implements Provider {
    public final Object c;
    public final int selector;

    public a_2(Object c, int selector) {
        this.c = c;
        this.selector = selector;
    }

    @Override
    public Object get() {
        switch (selector) {
            case 9:
            default:
                return ((Provider) c).get();
        }
    }
}
