/*
 * Does no work in the paid callback itself: each AdValue is wrapped, unconverted, with this
 * listener in a DispatchRunnable and queued through the rewarded ad's post, which reaches the ad
 * through the internalAd field.
 */
package gam;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;

import task.dispatch.DispatchRunnable;

/** Hands the ad's paid events to it as revenue, on the ad's own thread (task.dispatch.DispatchRunnable's last branch). */
public final class RewardedPaidListener implements OnPaidEventListener {
    public final RewardedInternalAd internalAd;

    public RewardedPaidListener(RewardedInternalAd internalAd) {
        this.internalAd = internalAd;
    }

    @Override
    public void onPaidEvent(AdValue value) {
        internalAd.post(new DispatchRunnable(29, this, value));
    }
}
