/*
 * Queues each paid event through the rewarded ad's post, where its micros are converted to
 * currency units and added to the ad's revenue.
 */
package extraads;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;

import gam.PriceUtils;

/** Adds each paid event of the rewarded ad to its revenue, on the ad's thread. */
public class ExtraRewardedPaidListener implements OnPaidEventListener {
    public final ExtraRewardedAd ad;

    public ExtraRewardedPaidListener(ExtraRewardedAd ad) {
        this.ad = ad;
    }

    @Override
    public void onPaidEvent(AdValue value) {
        // e.g. one event of 1500000 micros adds 1.5 to revenue.
        ad.post(() -> ad.revenue += PriceUtils.fromAdValue(value));
    }
}
