/*
 * Forwards to Kotlin's lazy with an explicit thread-safety mode; the initializer runs on first
 * value access, not here.
 */
package app.update;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;

public final class ComposableLambdaHelper {
    private ComposableLambdaHelper() {
    }

    public static Lazy<Object> lazy(LazyThreadSafetyMode mode, Function0<Object> initializer) {
        return LazyKt.lazy(mode, initializer);
    }
}
