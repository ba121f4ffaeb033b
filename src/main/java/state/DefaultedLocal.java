/*
 * value calls the factory on its first read only; Kotlin's default lazy mode locks, so concurrent
 * first reads still run the factory once.
 */
package state;

import events.EventHandler;
import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * The default value of a composition local, made by the factory on first use (Compose LazyValueHolder).
 */
public final class DefaultedLocal {
    public final Lazy<Object> value;

    public DefaultedLocal(EventHandler factory) {
        this.value = LazyKt.lazy(factory::invoke);
    }
}
