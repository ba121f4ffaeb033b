/*
 * invoke returns the application context for selector 4 and throws IllegalStateException for any
 * other selector. The context field holds whatever Context the caller passed.
 */
package lambdas;

import android.content.Context;

import kotlin.jvm.functions.Function0;

/**
 * Initializers that build a value from a Context; the selector picks which.
 */
public final class ContextLambda implements Function0<Object> {
    public final Context context;
    public final int selector;

    public ContextLambda(Context context, int selector) {
        this.context = context;
        this.selector = selector;
    }

    @Override
    public Object invoke() {
        switch (selector) {
            case 4:
                // The application context, so the lazily held value does not keep an activity alive.
                return context.getApplicationContext();
            default:
                throw new IllegalStateException("selector " + selector);
        }
    }
}
