package extraads;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;

/** Adds each paid event of the interstitial to its revenue, on the ad's thread. */
public class ExtraInterstitialPaidListener implements OnPaidEventListener {
    public final ExtraInterstitialAd ad;

    public ExtraInterstitialPaidListener(ExtraInterstitialAd ad) {
        this.ad = ad;
    }

    @Override
    public void onPaidEvent(AdValue value) {
        ad.post(() -> ad.revenue += value.getValueMicros() / 1_000_000d);
    }
}
