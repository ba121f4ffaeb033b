/*
 * One call, get, yields the result or throws InterruptedException or ExecutionException.
 */
package concurrent;

import java.util.concurrent.ExecutionException;

/** The pending result of a piece of work. */
public interface ResultFuture {
    Object get() throws InterruptedException, ExecutionException;
}
