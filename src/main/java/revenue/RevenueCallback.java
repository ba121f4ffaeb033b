/*
 * A MAX revenue listener whose behaviour is picked by the selector, and only selector 7 acts. It
 * first tells the native banner the paying network and the revenue. Then it reports a revenue call
 * to the MAX manager with the banner's type and placement, an empty string and false.
 */
package revenue;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.zalnoren.applovin.core.ZalnoRenApplovinMaxMgr;
import com.zalnoren.applovin.core.ad.ZalnoRenAdNativeBanner;

import adcall.AdCallType;

/**
 * MAX revenue callbacks picked by the selector: 7 the native banner's.
 */
public final class RevenueCallback implements MaxAdRevenueListener {
    public final Object target;
    public final int selector;

    public RevenueCallback(Object target, int selector) {
        this.target = target;
        this.selector = selector;
    }

    @Override
    public void onAdRevenuePaid(MaxAd maxAd) {
        switch (selector) {
            case 7: {
                // A target of any other type would throw ClassCastException.
                ZalnoRenAdNativeBanner banner = (ZalnoRenAdNativeBanner) target;
                banner.onAdSdkRevenue(maxAd.getNetworkName(), maxAd.getRevenue());
                ZalnoRenApplovinMaxMgr.AddListener(AdCallType.CALL_Revenue, banner.mType, banner.mPlaceId, "", false, maxAd);
                return;
            }
            default:
                return;
        }
    }
}
