/*
 * Takes a paid native-ad impression from AppLovin MAX and passes it on twice. First it hands the
 * network name and revenue to the native ad itself. Then it sends a revenue call through the
 * manager's listeners, tagged with the ad's type and placement.
 */
package tracking;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.zalnoren.applovin.core.ZalnoRenApplovinMaxMgr;
import com.zalnoren.applovin.core.ad.ZalnoRenAdNative;

import adcall.AdCallType;

/**
 * Reports the revenue of a native ad, as the other formats' revenue listeners do.
 */
public final class NativeRevenueListener implements MaxAdRevenueListener {
    public final ZalnoRenAdNative nativeAd;

    public NativeRevenueListener(ZalnoRenAdNative nativeAd) {
        this.nativeAd = nativeAd;
    }

    @Override
    public void onAdRevenuePaid(MaxAd maxAd) {
        nativeAd.onAdSdkRevenue(maxAd.getNetworkName(), maxAd.getRevenue());
        ZalnoRenApplovinMaxMgr.AddListener(AdCallType.CALL_Revenue, nativeAd.mType, nativeAd.mPlaceId, "", false, maxAd);
    }
}
