/*
 * Relays MAX native ad callbacks into a ZalnoRenAdNativeBanner, building each ad's view from the
 * native_banner_ad layout instead of using the view the SDK passes in. A load calls onDestroy on
 * the wrapper, stores the ad, renders it into a new MaxNativeAdView, and shows it when the status
 * calls for it. On a failure the wrapper is marked Ad_Failed, the error is logged to the manager's
 * waterfall, and tryLoadAd(0) is called.
 */
package ad.applovin.listener;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;
import com.zalnoren.ad.ZalnoRenAdsStatus;
import com.zalnoren.applovin.core.ZalnoRenApplovinMaxMgr;
import com.zalnoren.applovin.core.ad.ZalnoRenAdNativeBanner;
import com.zalnoren.util.debug.ZalnoRenDebug;
import com.zentafen.livetilestar.zalnoren.R;

public final class NativeBannerAdListener extends MaxNativeAdListener {

    public final ZalnoRenAdNativeBanner nativeBanner;

    public NativeBannerAdListener(ZalnoRenAdNativeBanner banner) {
        super();
        this.nativeBanner = banner;
    }

    @Override
    public final void onNativeAdLoaded(MaxNativeAdView nativeAdView, MaxAd ad) {
        ZalnoRenAdNativeBanner zalnoRenAdNativeBanner = this.nativeBanner;
        ZalnoRenDebug.LogD("love_max", ZalnoRenDebug.LogAdType(zalnoRenAdNativeBanner.mType), " onNativeAdLoaded Loaded successfully." + ": ", ad.getAdUnitId());
        zalnoRenAdNativeBanner.onAdSdkLoaded(ad.getNetworkName());
        // onDestroy runs before the new ad is stored in loadedAd; moving it after the assignment
        // would run it with the new ad already in place.
        zalnoRenAdNativeBanner.onDestroy();
        zalnoRenAdNativeBanner.loadedAd = ad;
        // layout and view ids of the native banner template
        MaxNativeAdViewBinder builder = new MaxNativeAdViewBinder.Builder(R.layout.native_banner_ad)
                .setIconImageViewId(R.id.native_banner_icon)
                .setTitleTextViewId(R.id.native_banner_title)
                .setBodyTextViewId(R.id.native_banner_body)
                .setCallToActionButtonId(R.id.native_banner_call_to_action)
                .setOptionsContentViewGroupId(R.id.native_banner_options)
                .build();
        // The view is created with the host activity as context and stored on the wrapper, so the
        // visibility task can attach it later.
        MaxNativeAdView maxNativeAdView = new MaxNativeAdView(builder, ZalnoRenAdNativeBanner.getHostActivity(zalnoRenAdNativeBanner));
        zalnoRenAdNativeBanner.nativeAdView = maxNativeAdView;
        // render fills the views named by the binder ids with this ad's assets; the nativeAdView
        // argument of this callback is never used.
        zalnoRenAdNativeBanner.nativeAdLoader.render(maxNativeAdView, ad);
        // Ad_Ready shows at once, and Ad_Show runs onAdShow first and then showAd. In any other
        // status the rendered view simply waits on the wrapper.
        if (ZalnoRenAdNativeBanner.getAdStatus(zalnoRenAdNativeBanner) == ZalnoRenAdsStatus.Ad_Ready) {
            zalnoRenAdNativeBanner.showAd();
        } else if (ZalnoRenAdNativeBanner.getCurrentAdStatus(zalnoRenAdNativeBanner) == ZalnoRenAdsStatus.Ad_Show) {
            zalnoRenAdNativeBanner.onAdShow();
            zalnoRenAdNativeBanner.showAd();
        }
    }

    @Override
    public final void onNativeAdLoadFailed(String adUnitId, MaxError error) {
        ZalnoRenAdNativeBanner zalnoRenAdNativeBanner = this.nativeBanner;
        ZalnoRenDebug.LogW("love_max", ZalnoRenDebug.LogAdType(zalnoRenAdNativeBanner.mType), " onNativeAdLoadFailed: code ", ZalnoRenDebug.LogStr(error.getCode()), ",Message:", error.getMessage());
        // The status is set to Ad_Failed before onAdSdkLoadFailed runs, so that hook already sees
        // the failed status.
        zalnoRenAdNativeBanner.nativeBannerStatus = ZalnoRenAdsStatus.Ad_Failed;
        zalnoRenAdNativeBanner.onAdSdkLoadFailed(String.valueOf(error.getCode()), error.getMessage());
        ZalnoRenApplovinMaxMgr.getInstance().logWaterfallFailure(error, zalnoRenAdNativeBanner.mType);
        zalnoRenAdNativeBanner.tryLoadAd(0);
    }

    @Override
    public final void onNativeAdClicked(MaxAd ad) {
        ZalnoRenAdNativeBanner zalnoRenAdNativeBanner = this.nativeBanner;
        ZalnoRenDebug.LogD("love_max", ZalnoRenDebug.LogAdType(zalnoRenAdNativeBanner.mType), " onNativeAdClicked: ", ad.getAdUnitId());
        zalnoRenAdNativeBanner.onAdSdkClick(ad.getNetworkName());
    }

    @Override
    public final void onNativeAdExpired(MaxAd ad) {
        ZalnoRenAdNativeBanner zalnoRenAdNativeBanner = this.nativeBanner;
        // Expiry is only logged; loadedAd and nativeAdView keep the expired ad until the next
        // load.
        ZalnoRenDebug.LogD("love_max", ZalnoRenDebug.LogAdType(zalnoRenAdNativeBanner.mType), " onNativeAdExpired: ", ad.getAdUnitId());
    }
}
