/*
 * Captures a dispatcher, an output configuration and a selector at construction. On run, it calls
 * the listener method that the selector picks.
 */
package video;

import media.OutputConfig;

/** A video event delivered on the listener's handler; 9 is the output configuration. */
public final class HandlerTask implements Runnable {
    public final ExoPlayerAdapter.EventDispatcher dispatcher;
    public final OutputConfig config;
    public final int selector;

    public HandlerTask(ExoPlayerAdapter.EventDispatcher dispatcher, OutputConfig config, int selector) {
        this.dispatcher = dispatcher;
        this.config = config;
        this.selector = selector;
    }

    @Override
    public void run() {
        switch (selector) {
            case 9:
                // The listener is read at run time, so a null listener throws NullPointerException
                // here.
                dispatcher.listener.onOutputConfigChanged(config);
                return;
            // Other selectors do nothing, so an unknown value is dropped silently.
            default:
        }
    }
}
