/*
 * Wraps one Action fixed at construction, whose execute takes no arguments and returns nothing.
 */
package service;

/** Holds a deferred service action (TaskRunnable case 21). */
public final class ServiceHolder {
    public final Action delegate;

    public ServiceHolder(Action delegate) {
        this.delegate = delegate;
    }

    public interface Action {
        void execute();
    }
}
