/*
 * Wraps one Callable, fixed at construction; its result type is left open.
 */
package database;

import java.util.concurrent.Callable;

/** A database query to run (RoutingLambda kind 10). */
public final class CallableHolder {
    public final Callable<?> callable;

    public CallableHolder(Callable<?> callable) {
        this.callable = callable;
    }
}
