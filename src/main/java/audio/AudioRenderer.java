/*
 * Gives each renderer an EventDispatcher that pairs the listener with the handler its events are
 * posted to; DispatchTask later reads both when it runs.
 */
package audio;

import android.os.Handler;

import androidx.media3.exoplayer.audio.AudioRendererEventListener;

/** The audio renderer (media3 MediaCodecAudioRenderer role) as far as its events go. */
public final class AudioRenderer {
    public final EventDispatcher eventDispatcher;

    public AudioRenderer(Handler handler, AudioRendererEventListener listener) {
        eventDispatcher = new EventDispatcher(handler, listener);
    }

    /** Delivers renderer events to the listener on the handler's thread; without a listener there is no handler. */
    public static final class EventDispatcher {
        public final Handler handler;
        public final AudioRendererEventListener listener;

        public EventDispatcher(Handler handler, AudioRendererEventListener listener) {
            // A null listener drops the handler too, so a null handler signals there is no one to
            // deliver events to.
            this.handler = listener != null ? handler : null;
            this.listener = listener;
        }
    }
}
