/*
 * Each subclass loads for one network and reports through the given AdLoadListener.
 */
package waterfall;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import io.bidmachine.protobuf.Waterfall;

import java.util.HashMap;
import java.util.Map;

/**
 * One ad of a waterfall: its ad unit, the extras sent with its request, the thread its work is posted to, the
 * result of its load and the revenue its paid events reported.
 */
public abstract class InternalAd {
    public final Waterfall.Configuration.AdUnit adUnit;
    public final Map<String, String> extras = new HashMap<>();
    /**
     * The Handler is bound to the main looper when the ad is constructed, so post queues tasks on
     * the main thread from any calling thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The field is volatile because InternalAdAction sets it and AdLoadListener clears it,
     * possibly on different threads.
     */
    public volatile boolean loading;
    public AdResult result;
    public double revenue;

    protected InternalAd(Waterfall.Configuration.AdUnit adUnit) {
        this.adUnit = adUnit;
    }

    /** Loads the ad; the listener hears onAdLoaded or onAdLoadFailed. */
    public abstract void load(Context context, AdLoadListener listener);

    public void post(Runnable task) {
        handler.post(task);
    }

    public void applyResult(AdResult result) {
        this.result = result;
    }

    public void notifyRevenue(double price) {
        // Prices are added, not replaced: paid events of 0.5 and 1.0 leave revenue at 1.5.
        revenue += price;
    }
}
