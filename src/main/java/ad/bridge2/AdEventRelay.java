/*
 * Relays AppLovin MAX callbacks for one ad to that ad's own hooks and to ZalnoRenApplovinMaxMgr's
 * listener, and decides when the next load starts. The selector decides whether close and
 * display-failure reports are flagged as results. The ad's mLoadingTiming decides whether
 * reloading begins at display or at close. Load and display failures always ask tryLoadAd for a
 * new load with 0.
 */
package ad.bridge2;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.zalnoren.ad.base.ZalnoRenAdInterface;
import com.zalnoren.applovin.core.ZalnoRenApplovinMaxMgr;
import com.zalnoren.util.debug.ZalnoRenDebug;

import adcall.AdCallType;

/**
 * Forwards the MAX callbacks of an interstitial (6) or an app-open ad (7) to the ad and to the manager's
 * listener, as RewardAdListener does for rewarded ads.
 */
public final class AdEventRelay implements MaxAdListener {
    public final ZalnoRenAdInterface ad;
    public final int selector;

    public AdEventRelay(ZalnoRenAdInterface ad, int selector) {
        this.ad = ad;
        this.selector = selector;
    }

    /** Only the interstitial answers a show that Unity asked for; the app-open ad is the app's own. */
    private boolean isResult() {
        // Any selector other than 6, including 7, gives false.
        switch (selector) {
            case 6:
                return true;
            default:
                return false;
        }
    }

    @Override
    public void onAdLoaded(MaxAd maxAd) {
        ZalnoRenDebug.LogD("love_max", ZalnoRenDebug.LogAdType(ad.mType), " onAdLoaded: ", maxAd.getAdUnitId());
        ad.onAdSdkLoaded(maxAd.getNetworkName());
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        ZalnoRenDebug.LogW("love_max", ZalnoRenDebug.LogAdType(ad.mType), " onAdLoadFailed code :", ZalnoRenDebug.LogStr(error.getCode()), ", msg : ", error.getMessage());
        ad.onAdSdkLoadFailed(String.valueOf(error.getCode()), error.getMessage());
        ZalnoRenApplovinMaxMgr.logWaterfallFailure(error, ad.mType);
        // Every load failure asks for another load, but only after the failure has been logged and
        // reported.
        ad.tryLoadAd(0);
    }

    @Override
    public void onAdDisplayed(MaxAd maxAd) {
        // Revenue is multiplied by 1000 before it is passed on, so 0.0025 goes on as 2.5.
        ad.onAdSdkImpression(maxAd.getNetworkName(), maxAd.getRevenue() * 1000.0d);
        ZalnoRenApplovinMaxMgr.AddListener(AdCallType.CALL_AD_IMPRESSION, ad.mType, ad.mPlaceId, "", false, maxAd);
        // Timing 1 loads the next ad at display, after the unit's Delay (seconds); timing 0 on close.
        if (ad.mLoadingTiming == 1) {
            // Delay is in seconds, while tryLoadAd gets milliseconds: a Delay of 1.5 gives 1500.
            ad.tryLoadAd((long) (ad.mParamAd.Delay * 1000));
        }
    }

    @Override
    public void onAdHidden(MaxAd maxAd) {
        // The listener hears of the close before the ad's own onAdSdkClose runs.
        ZalnoRenApplovinMaxMgr.AddListener(AdCallType.CALL_CLOSE, ad.mType, ad.mPlaceId, "", isResult(), maxAd);
        ad.onAdSdkClose(maxAd.getNetworkName());
        if (ad.mLoadingTiming == 0) {
            // For timing 0, the close passes -1 rather than a delay.
            ad.tryLoadAd(-1L);
        }
    }

    @Override
    public void onAdClicked(MaxAd maxAd) {
        ZalnoRenApplovinMaxMgr.AddListener(AdCallType.CALL_AD_CLICK, ad.mType, ad.mPlaceId, "", false, maxAd);
        ad.onAdSdkClick(maxAd.getNetworkName());
    }

    @Override
    public void onAdDisplayFailed(MaxAd maxAd, MaxError error) {
        ZalnoRenDebug.LogW("love_max", ZalnoRenDebug.LogAdType(ad.mType), " onAdDisplayFailed code :", ZalnoRenDebug.LogStr(error.getCode()), ", msg : ", error.getMessage());
        ad.onSdkImpressionFailed(maxAd.getNetworkName(), String.valueOf(error.getCode()), error.getMessage());
        // The reload is requested before the listener is told of the failure.
        ad.tryLoadAd(0);
        ZalnoRenApplovinMaxMgr.AddListener(AdCallType.CALL_AD_DISPLAY_FAILED, ad.mType, ad.mPlaceId, "", isResult(), maxAd);
    }
}
