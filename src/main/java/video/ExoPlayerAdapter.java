/*
 * Builds one EventDispatcher at construction from the given handler and listener. The dispatcher
 * keeps both, so event tasks can later reach the listener through that handler.
 */
package video;

import android.os.Handler;

import media.OutputConfig;

/** The video renderer (MediaCodecVideoRenderer): its events go through the event dispatcher to its listener. */
public final class ExoPlayerAdapter {
    /**
     * Final, so one dispatcher serves the adapter for its whole life.
     */
    public final EventDispatcher eventDispatcher;

    public ExoPlayerAdapter(Handler handler, Listener listener) {
        this.eventDispatcher = new EventDispatcher(handler, listener);
    }

    public interface Listener {
        void onOutputConfigChanged(OutputConfig config);
    }

    /** Posts the events to the listener on the listener's handler; without a handler there is no listener. */
    public static final class EventDispatcher {
        public final Handler handler;
        public final Listener listener;

        public EventDispatcher(Handler handler, Listener listener) {
            this.handler = handler;
            this.listener = listener;
        }
    }
}
