package p3;

import androidx.concurrent.futures.AbstractResolvableFuture;

/** A future completed from outside: i sets its value, j its failure. */
public final class j_2<T> extends AbstractResolvableFuture<T> {
    public boolean i(T value) {
        return set(value);
    }

    public boolean j(Throwable failure) {
        return setException(failure);
    }
}
