/*
 * Relays MAX rewarded ad callbacks into a ZalnoRenAdReward and reports them to
 * ZalnoRenApplovinMaxMgr. The wrapper's isRewardPending flag carries state between callbacks.
 * onUserRewarded sets it, and onAdHidden reads it to pick CALL_SUCCESS or CALL_CLOSE, passes it to
 * onAdSdkClose, and then clears it. mLoadingTiming decides when the next load starts: a value of 1
 * reloads on display and a value of 0 reloads on close.
 */
package ad.applovin.listener;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.zalnoren.applovin.core.ZalnoRenApplovinMaxMgr;
import com.zalnoren.applovin.core.ad.ZalnoRenAdReward;
import com.zalnoren.util.debug.ZalnoRenDebug;
import adcall.AdCallType;

public final class RewardAdListener implements MaxRewardedAdListener {
    public final ZalnoRenAdReward reward;

    public RewardAdListener(ZalnoRenAdReward reward) {
        this.reward = reward;
    }

    @Override
    public final void onUserRewarded(MaxAd ad, MaxReward reward) {
        ZalnoRenAdReward zalnoRenAdReward = this.reward;
        // The flag is set before the hook runs and stays true until onAdHidden clears it, so a
        // reward granted during a showing is seen when that showing closes.
        zalnoRenAdReward.isRewardPending = true;
        ZalnoRenDebug.LogD("love_max", ZalnoRenDebug.LogAdType(zalnoRenAdReward.mType), " onUserRewarded: Distribute rewards.");
        zalnoRenAdReward.onAdSdkRewarded(ad.getNetworkName());
    }

    @Override
    public final void onAdLoaded(MaxAd ad) {
        ZalnoRenAdReward zalnoRenAdReward = this.reward;
        ZalnoRenDebug.LogD("love_max", ZalnoRenDebug.LogAdType(zalnoRenAdReward.mType), " onAdLoaded: successfully: ", ad.getAdUnitId());
        zalnoRenAdReward.onAdSdkLoaded(ad.getNetworkName());
    }

    @Override
    public final void onAdLoadFailed(String adUnitId, MaxError error) {
        ZalnoRenAdReward zalnoRenAdReward = this.reward;
        ZalnoRenDebug.LogW("love_max", ZalnoRenDebug.LogAdType(zalnoRenAdReward.mType), " onAdLoadFailed" + " code :", ZalnoRenDebug.LogStr(error.getCode()), ", msg : ", error.getMessage(), " adUnitId: ", adUnitId);
        zalnoRenAdReward.onAdSdkLoadFailed(String.valueOf(error.getCode()), error.getMessage());
        ZalnoRenApplovinMaxMgr.getInstance().logWaterfallFailure(error, zalnoRenAdReward.mType);
        zalnoRenAdReward.tryLoadAd(0);
    }

    @Override
    public final void onAdDisplayed(MaxAd ad) {
        ZalnoRenAdReward zalnoRenAdReward = this.reward;
        ZalnoRenDebug.LogW("love_max", ZalnoRenDebug.LogAdType(zalnoRenAdReward.mType), " onAdDisplayed: ", ad.getAdUnitId());
        // The revenue is scaled by 1000, so a revenue of 0.002 is passed as 2.0.
        zalnoRenAdReward.onAdSdkImpression(ad.getNetworkName(), ad.getRevenue() * 1000.0d);
        boolean reloadOnDisplay = true;
        ZalnoRenApplovinMaxMgr.AddListener(AdCallType.CALL_AD_IMPRESSION, zalnoRenAdReward.mType, ZalnoRenAdReward.getPlaceId(zalnoRenAdReward), "", false, ad);
        // Only mLoadingTiming 1 reloads here, with Delay scaled by 1000; for example, a Delay of 3
        // passes 3000 to tryLoadAd. Any other value leaves reloading out of this callback.
        if (zalnoRenAdReward.mLoadingTiming != 1) {
            reloadOnDisplay = false;
        }
        if (reloadOnDisplay) {
            zalnoRenAdReward.tryLoadAd((long) (zalnoRenAdReward.mParamAd.Delay * 1000));
        }
    }

    @Override
    public final void onAdHidden(MaxAd ad) {
        ZalnoRenAdReward zalnoRenAdReward = this.reward;
        ZalnoRenDebug.LogD("love_max", ZalnoRenDebug.LogAdType(zalnoRenAdReward.mType), " onAdHidden: Closed ", ad.getAdUnitId(), " ");
        // A reward flagged during this showing turns the close into CALL_SUCCESS; otherwise it is
        // reported as CALL_CLOSE. Both reports pass true where impressions and clicks pass false.
        if (zalnoRenAdReward.isRewardPending) {
            ZalnoRenApplovinMaxMgr.AddListener(AdCallType.CALL_SUCCESS, zalnoRenAdReward.mType, ZalnoRenAdReward.getPlaceId(zalnoRenAdReward), "", true, ad);
        } else {
            ZalnoRenApplovinMaxMgr.AddListener(AdCallType.CALL_CLOSE, zalnoRenAdReward.mType, ZalnoRenAdReward.getPlaceId(zalnoRenAdReward), "", true, ad);
        }
        zalnoRenAdReward.onAdSdkClose(ad.getNetworkName(), zalnoRenAdReward.isRewardPending);
        // The flag is cleared only after onAdSdkClose has received it, so the next showing starts
        // without a reward.
        zalnoRenAdReward.isRewardPending = false;
        // mLoadingTiming 0 reloads on close with -1; with 1 the reload was already requested on
        // display, and other values reload in neither callback.
        if (zalnoRenAdReward.mLoadingTiming == 0) {
            zalnoRenAdReward.tryLoadAd(-1L);
        }
    }

    @Override
    public final void onAdClicked(MaxAd ad) {
        ZalnoRenAdReward zalnoRenAdReward = this.reward;
        ZalnoRenDebug.LogD("love_max", ZalnoRenDebug.LogAdType(zalnoRenAdReward.mType), " onAdClicked: ", ad.getAdUnitId());
        // The click is reported to the manager before the wrapper's hook runs, the reverse of the
        // order the banner listener uses.
        ZalnoRenApplovinMaxMgr.AddListener(AdCallType.CALL_AD_CLICK, zalnoRenAdReward.mType, ZalnoRenAdReward.getPlaceId(zalnoRenAdReward), "", false, ad);
        zalnoRenAdReward.onAdSdkClick(ad.getNetworkName());
    }

    @Override
    public final void onAdDisplayFailed(MaxAd ad, MaxError error) {
        ZalnoRenAdReward zalnoRenAdReward = this.reward;
        ZalnoRenDebug.LogW("love_max", ZalnoRenDebug.LogAdType(zalnoRenAdReward.mType), " onAdDisplayFailed: code :", ZalnoRenDebug.LogStr(error.getCode()), ", msg : ", error.getMessage(), " adUnitId: ", ad.getAdUnitId());
        zalnoRenAdReward.onSdkImpressionFailed(ad.getNetworkName(), String.valueOf(error.getCode()), error.getMessage());
        // tryLoadAd(0) is called before CALL_AD_DISPLAY_FAILED is reported, and isRewardPending is
        // left unchanged.
        zalnoRenAdReward.tryLoadAd(0);
        ZalnoRenApplovinMaxMgr.AddListener(AdCallType.CALL_AD_DISPLAY_FAILED, zalnoRenAdReward.mType, ZalnoRenAdReward.getPlaceId(zalnoRenAdReward), "", true, ad);
    }
}
