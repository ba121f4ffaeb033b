/*
 * cancel is the only operation; its effect on work already running is up to implementations.
 */
package tasks;

/** A pending task that can be called off. */
public interface CancellableTask {
    void cancel();
}
