/*
 * Wraps a Kotlin lambda in a Lazy for Java callers. If the initializer throws, the next access
 * runs it again.
 */
package util;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

/** Kotlin's lazy { } for Java-shaped calls: built once, on first use, under a lock. */
public final class LazyFactory {
    public static <T> Lazy<T> create(Function0<? extends T> initializer) {
        return LazyKt.lazy(initializer);
    }
}
