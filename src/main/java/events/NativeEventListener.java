/*
 * Each call passes straight to the process callback, clicked to processClicked and impressed to
 * processShown; nothing is counted or filtered here.
 */
package events;

import io.bidmachine.AdProcessCallback;

/** Reports a native ad's clicks and impressions to its process callback. */
public class NativeEventListener implements NativeEventSink {
    public final AdProcessCallback callback;

    public NativeEventListener(AdProcessCallback callback) {
        this.callback = callback;
    }

    public void clicked() {
        callback.processClicked();
    }

    public void impressed() {
        callback.processShown();
    }
}
