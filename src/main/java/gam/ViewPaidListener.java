/*
 * Does no work in the paid callback itself: each AdValue is wrapped, unconverted, with this
 * listener in a DispatchRunnable and queued through the banner's post, via its internalAd field.
 */
package gam;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;

import task.dispatch.DispatchRunnable;

/** Hands the ad's paid events to it as revenue, on the ad's own thread (task.dispatch.DispatchRunnable 23). */
public final class ViewPaidListener implements OnPaidEventListener {
    public final ViewInternalAd internalAd;

    public ViewPaidListener(ViewInternalAd internalAd) {
        this.internalAd = internalAd;
    }

    @Override
    public void onPaidEvent(AdValue value) {
        internalAd.post(new DispatchRunnable(23, this, value));
    }
}
