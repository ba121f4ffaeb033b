/*
 * Holds a native adapter's loaded flag and event sink. notifyLoaded only sets the flag, and
 * eventSink hands back whatever sink is assigned.
 */
package adapters;

import events.NativeEventSink;

/** Base of a native network adapter: its load state and the sink its click and impression events go to. */
public abstract class NativeAdapterBase {
    public boolean loaded;
    /** Null until the ad is shown. */
    public NativeEventSink sink;

    public void notifyLoaded() {
        loaded = true;
    }

    public NativeEventSink eventSink() {
        return sink;
    }
}
