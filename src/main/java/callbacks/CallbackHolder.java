/*
 * Pairs a value with the consumer it is meant for.
 */
package callbacks;

import java.util.function.Consumer;

/** A value held for its callback, handed over by deliver() (TaskRunnable case 7). */
public final class CallbackHolder<T> {
    public final T value;
    public final Consumer<T> callback;

    public CallbackHolder(T value, Consumer<T> callback) {
        this.value = value;
        this.callback = callback;
    }

    /**
     * Passes its argument to the callback, not the stored value field, so callers hand over
     * holder.value themselves.
     */
    public void deliver(T value) {
        callback.accept(value);
    }
}
