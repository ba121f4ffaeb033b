/*
 * Relays MAX native ad callbacks into a ZalnoRenAdNative. The wrapper holds only the most recent
 * loaded ad and its view, and the ad is shown when the wrapper's status calls for it. On a load
 * failure the wrapper is marked Ad_Failed, the error is logged to the manager's waterfall, and
 * tryLoadAd(0) is called. Clicks are forwarded, while expiry is only logged.
 */
package ad.applovin.listener;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.zalnoren.ad.ZalnoRenAdsStatus;
import com.zalnoren.applovin.core.ZalnoRenApplovinMaxMgr;
import com.zalnoren.applovin.core.ad.ZalnoRenAdNative;
import com.zalnoren.util.debug.ZalnoRenDebug;

public final class NativeAdListener extends MaxNativeAdListener {

    public final ZalnoRenAdNative nativeAd;

    public NativeAdListener(ZalnoRenAdNative nativeAd) {
        super();
        this.nativeAd = nativeAd;
    }

    @Override
    public final void onNativeAdLoaded(MaxNativeAdView nativeAdView, MaxAd ad) {
        ZalnoRenAdNative zalnoRenAdNative = this.nativeAd;
        ZalnoRenDebug.LogD("love_max", ZalnoRenDebug.LogAdType(zalnoRenAdNative.mType), " onNativeAdLoaded: Loaded successfully." + ": ", ad.getAdUnitId());
        zalnoRenAdNative.onAdSdkLoaded(ad.getNetworkName());
        // Any earlier ad is destroyed through the loader before the new one is stored, so at most
        // one loaded ad is kept at a time.
        MaxAd maxAd = zalnoRenAdNative.loadedAd;
        if (maxAd != null) {
            zalnoRenAdNative.nativeAdLoader.destroy(maxAd);
            zalnoRenAdNative.loadedAd = null;
        }
        zalnoRenAdNative.loadedAd = ad;
        zalnoRenAdNative.loadedNativeAdView = nativeAdView;
        // Ad_Ready shows at once, and Ad_Show runs onAdShow before showAd. Any other status just
        // leaves the ad and its view stored for a later show.
        if (ZalnoRenAdNative.getAdStatus(zalnoRenAdNative) == ZalnoRenAdsStatus.Ad_Ready) {
            zalnoRenAdNative.showAd();
        } else if (ZalnoRenAdNative.getCurrentAdStatus(zalnoRenAdNative) == ZalnoRenAdsStatus.Ad_Show) {
            zalnoRenAdNative.onAdShow();
            zalnoRenAdNative.showAd();
        }
    }

    @Override
    public final void onNativeAdLoadFailed(String adUnitId, MaxError error) {
        ZalnoRenAdNative zalnoRenAdNative = this.nativeAd;
        ZalnoRenDebug.LogW("love_max", ZalnoRenDebug.LogAdType(zalnoRenAdNative.mType), " onNativeAdLoadFailed: code ", ZalnoRenDebug.LogStr(error.getCode()), ",Message:", error.getMessage());
        zalnoRenAdNative.onAdSdkLoadFailed(String.valueOf(error.getCode()), error.getMessage());
        // The status is set after onAdSdkLoadFailed has run, the reverse of the native banner
        // listener.
        zalnoRenAdNative.nativeAdStatus = ZalnoRenAdsStatus.Ad_Failed;
        ZalnoRenApplovinMaxMgr.getInstance().logWaterfallFailure(error, zalnoRenAdNative.mType);
        zalnoRenAdNative.tryLoadAd(0);
    }

    @Override
    public final void onNativeAdClicked(MaxAd ad) {
        ZalnoRenAdNative zalnoRenAdNative = this.nativeAd;
        ZalnoRenDebug.LogD("love_max", ZalnoRenDebug.LogAdType(zalnoRenAdNative.mType), " onNativeAdClicked: ", ad.getAdUnitId());
        zalnoRenAdNative.onAdSdkClick(ad.getNetworkName());
    }

    @Override
    public final void onNativeAdExpired(MaxAd ad) {
        ZalnoRenAdNative zalnoRenAdNative = this.nativeAd;
        // Nothing is cleared here, so the expired ad stays in loadedAd until the next successful
        // load destroys and replaces it.
        ZalnoRenDebug.LogD("love_max", ZalnoRenDebug.LogAdType(zalnoRenAdNative.mType), " onNativeAdExpired: ", ad.getAdUnitId());
    }
}
