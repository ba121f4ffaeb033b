/*
 * A Provider whose get depends on the selector. Selector 10 returns the InstanceHolder's instance
 * field, read anew at each call, so a later change to it is seen. Every other selector returns the
 * wrapped target itself.
 */
package wrappers;

import di.Provider;
import holders.InstanceHolder;

/**
 * R8-merged wrappers; the selector picks which. 10: provides the component held by an InstanceHolder.
 * 19: a view's insets controller before API 30, which drives the view itself.
 */
public final class TypedWrapper implements Provider {
    public final Object target;
    public final int selector;

    public TypedWrapper(Object target, int selector) {
        this.target = target;
        this.selector = selector;
    }

    @Override
    public Object get() {
        switch (selector) {
            case 10:
                return ((InstanceHolder) target).instance;
            default:
                return target;
        }
    }
}
