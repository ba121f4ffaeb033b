/*
 * Holds a banner's event sink and a Handler bound to the main looper: post queues a task on that
 * thread, and eventSink returns the sink, which is null until something sets it.
 */
package extraads;

import android.os.Handler;
import android.os.Looper;

import mediation.AdEventSink;

/** A banner of the third adapter family: its events go to its sink, its callbacks run on the main thread. */
public class ExtraBannerAd {
    public final Handler handler = new Handler(Looper.getMainLooper());
    /** Null until the banner is shown. */
    public AdEventSink sink;

    public void post(Runnable task) {
        handler.post(task);
    }

    public AdEventSink eventSink() {
        return sink;
    }
}
