/*
 * Relays AppLovin MAX banner callbacks into a ZalnoRenAdBanner. Each callback logs and then
 * forwards the event to one of the banner's onAdSdk hooks. Impressions, clicks and load failures
 * are also reported to ZalnoRenApplovinMaxMgr. After a load, the banner's status decides whether
 * it is shown at once or its auto refresh is stopped. Expand and collapse events are ignored.
 */
package ad.applovin.listener;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.zalnoren.ad.ZalnoRenAdsStatus;
import com.zalnoren.applovin.core.ZalnoRenApplovinMaxMgr;
import com.zalnoren.applovin.core.ad.ZalnoRenAdBanner;
import com.zalnoren.util.debug.ZalnoRenDebug;
import adcall.AdCallType;

public final class BannerAdListener implements MaxAdViewAdListener {
    /**
     * The wrapper that receives every forwarded event; it is fixed at construction.
     */
    public final ZalnoRenAdBanner banner;
    public BannerAdListener(ZalnoRenAdBanner banner) {
        this.banner = banner;
    }
    @Override
    public final void onAdLoaded(MaxAd ad) {
        ZalnoRenDebug.LogD("love_max", ZalnoRenDebug.LogAdType(banner.mType), " onAdLoaded: Loaded successfully" + "", ad.getAdUnitId());
        ZalnoRenAdBanner zalnoRenAdBanner = this.banner;
        zalnoRenAdBanner.onAdSdkLoaded(ad.getNetworkName());
        ZalnoRenAdsStatus adStatus = ZalnoRenAdBanner.getAdStatus(zalnoRenAdBanner);
        // Ad_Ready shows the freshly loaded banner at once. In any other status, auto refresh is
        // disabled only if the banner is not already in Ad_Show and its maxAdView exists.
        if (adStatus == ZalnoRenAdsStatus.Ad_Ready) {
            zalnoRenAdBanner.showAd();
        } else if (ZalnoRenAdBanner.getCurrentAdStatus(zalnoRenAdBanner) != ZalnoRenAdsStatus.Ad_Show && zalnoRenAdBanner.maxAdView != null) {
            zalnoRenAdBanner.disableAutoRefresh();
        }
    }

    @Override
    public final void onAdLoadFailed(String adUnitId, MaxError error) {
        ZalnoRenDebug.LogW("love_max", ZalnoRenDebug.LogAdType(banner.mType), " onAdLoadFailed: ", error.getMessage());
        ZalnoRenAdBanner zalnoRenAdBanner = this.banner;
        zalnoRenAdBanner.onAdSdkLoadFailed(String.valueOf(error.getCode()), error.getMessage());
        // The error also goes to the manager's waterfall logging; this callback schedules no
        // reload.
        ZalnoRenApplovinMaxMgr.getInstance().logWaterfallFailure(error, zalnoRenAdBanner.mType);
    }

    @Override
    public final void onAdDisplayed(MaxAd ad) {
        ZalnoRenDebug.LogD("love_max", ZalnoRenDebug.LogAdType(banner.mType), " onAdDisplayed: ", ad.getAdUnitId());
        ZalnoRenAdBanner zalnoRenAdBanner = this.banner;
        // Banner impressions are passed with a revenue of 0.0, whereas the reward listener passes
        // the ad's scaled revenue.
        zalnoRenAdBanner.onAdSdkImpression(ad.getNetworkName(), 0.0d);
        // Impressions are reported with the current place id, while clicks below use the request
        // place id.
        ZalnoRenApplovinMaxMgr.AddListener(AdCallType.CALL_AD_IMPRESSION, zalnoRenAdBanner.mType, ZalnoRenAdBanner.getCurrentPlaceId(zalnoRenAdBanner), "", false, ad);
    }

    @Override
    public final void onAdHidden(MaxAd ad) {
        ZalnoRenDebug.LogD("love_max", ZalnoRenDebug.LogAdType(banner.mType), " onAdHidden: Close ", ad.getAdUnitId());
        this.banner.onAdSdkClose(ad.getNetworkName());
    }

    @Override
    public final void onAdClicked(MaxAd ad) {
        ZalnoRenDebug.LogD("love_max", ZalnoRenDebug.LogAdType(banner.mType), " onAdClicked: ", ad.getAdUnitId());
        ZalnoRenAdBanner zalnoRenAdBanner = this.banner;
        zalnoRenAdBanner.onAdSdkClick(ad.getNetworkName());
        ZalnoRenApplovinMaxMgr.AddListener(AdCallType.CALL_AD_CLICK, zalnoRenAdBanner.mType, ZalnoRenAdBanner.getRequestPlaceId(zalnoRenAdBanner), "", false, ad);
    }

    @Override
    public final void onAdExpanded(MaxAd ad) {
    }

    @Override
    public final void onAdCollapsed(MaxAd ad) {
    }

    @Override
    public final void onAdDisplayFailed(MaxAd ad, MaxError error) {
        ZalnoRenDebug.LogW("love_max", ZalnoRenDebug.LogAdType(banner.mType), " onAdDisplayFailed: ", error.getMessage());
        this.banner.onSdkImpressionFailed(ad.getNetworkName(), String.valueOf(error.getCode()), error.getMessage());
    }
}
