/*
 * Gives one object both the sink role and the show-callback role for an ad, and forwards clicks
 * and impressions to the process callback on its AdProcessHolder.
 */
package mediation;

import process.AdProcessHolder;

/** The event sink and show callback of one ad; events go to the process callback its wrapper holds. */
public class AdEventListener implements AdEventSink, AdShowCallback {
    public final AdProcessHolder wrapper;

    public AdEventListener(AdProcessHolder wrapper) {
        this.wrapper = wrapper;
    }

    public void clicked() {
        // wrapper.callback is read on every event, not captured in the constructor.
        wrapper.callback.processClicked();
    }

    public void impressed() {
        wrapper.callback.processShown();
    }
}
