/*
 * Does no work in the paid callback itself: each AdValue is wrapped, unconverted, with this
 * listener in a DispatchRunnable and queued through the internal ad's post, which reaches the ad
 * through the internalAd field.
 */
package gam;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;

import task.dispatch.DispatchRunnable;

/** Hands the ad's paid events to it as revenue, on the ad's own thread (task.dispatch.DispatchRunnable 26). */
public final class InterstitialPaidListener implements OnPaidEventListener {
    public final InterstitialInternalAd internalAd;

    public InterstitialPaidListener(InterstitialInternalAd internalAd) {
        this.internalAd = internalAd;
    }

    @Override
    public void onPaidEvent(AdValue value) {
        internalAd.post(new DispatchRunnable(26, this, value));
    }
}
