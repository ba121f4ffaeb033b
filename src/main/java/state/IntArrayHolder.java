/*
 * compareAndSet compares array identity, not contents, so expected must be the very array getValue
 * returned, and arrays must never be edited in place.
 */
package state;

import java.util.concurrent.atomic.AtomicReference;

/** An int array that is only ever replaced whole, atomically (the versions of the observed tables). */
public final class IntArrayHolder {
    private final AtomicReference<int[]> ref;

    public IntArrayHolder(int[] value) {
        ref = new AtomicReference<>(value);
    }

    public int[] getValue() {
        return ref.get();
    }

    public boolean compareAndSet(int[] expected, int[] value) {
        return ref.compareAndSet(expected, value);
    }
}
