/*
 * Turns each paid event into a task, queued through the interstitial's post, that converts the
 * event's micros with PriceUtils.fromAdValue and adds them to the ad's revenue.
 */
package extraads;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;

import gam.PriceUtils;

/** Adds each paid event of the interstitial to its revenue, on the ad's thread. */
public class ExtraInterstitialPaidListener implements OnPaidEventListener {
    public final ExtraInterstitialAd ad;

    public ExtraInterstitialPaidListener(ExtraInterstitialAd ad) {
        this.ad = ad;
    }

    @Override
    public void onPaidEvent(AdValue value) {
        // The addition runs inside the posted task, so every write to revenue happens on the main
        // thread the ad's Handler uses; e.g. two events of 250000 micros each raise revenue by
        // 0.5.
        ad.post(() -> ad.revenue += PriceUtils.fromAdValue(value));
    }
}
