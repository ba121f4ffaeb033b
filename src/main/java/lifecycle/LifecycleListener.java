/*
 * The default handle forwards its value to onForeground, so implementers write only onForeground.
 */
package lifecycle;

import callbacks.AdCallbackHandler;

/**
 * The app's enter-foreground hook. The activity delegate runs it as its ad callback, after the resume-ad check.
 */
public interface LifecycleListener extends AdCallbackHandler {
    void onForeground(Object value);

    @Override
    default void handle(Object value) {
        onForeground(value);
    }
}
