/*
 * invoke returns whatever ServiceLocator's createRenderer gives, calling it again on every
 * invocation; case 17 falls through to default, so every selector value takes this same path.
 */
package com.moloco.sdk.internal;

import com.moloco.sdk.service_locator.ServiceLocator;

import kotlin.jvm.functions.Function0;

/** R8-merged initializers of Moloco's lazies; the selector picks which. 17: the renderer factory. */
public final class RendererLazyInitializer implements Function0<Object> {
    public final int selector;

    public RendererLazyInitializer(int selector) {
        this.selector = selector;
    }

    @Override
    public Object invoke() {
        switch (selector) {
            case 17:
            default:
                return ServiceLocator.INSTANCE.createRenderer();
        }
    }
}
