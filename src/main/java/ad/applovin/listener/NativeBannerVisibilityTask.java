/*
 * Runnable that shows or hides a ZalnoRenAdNativeBanner's rendered view. Its mode mapping is the
 * reverse of the other visibility tasks in this package, where 0 hides. Both branches catch and
 * log any exception from the view calls.
 */
package ad.applovin.listener;

import android.view.View;
import android.view.ViewGroup;

import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.zalnoren.applovin.core.ad.ZalnoRenAdNativeBanner;
import com.zalnoren.util.debug.ZalnoRenDebug;

public final class NativeBannerVisibilityTask implements Runnable {

    public final int mode;
    public final ZalnoRenAdNativeBanner nativeBanner;

    public NativeBannerVisibilityTask(ZalnoRenAdNativeBanner banner, int mode) {
        this.mode = mode;
        this.nativeBanner = banner;
    }

    @Override
    public final void run() {
        // mode 0 shows the rendered ad, any other mode hides it
        switch (this.mode) {
            // The default label is written first, but Java still matches case 0 before falling
            // back to it; each branch ends with break.
            default:
                ZalnoRenAdNativeBanner nativeBanner2 = this.nativeBanner;
                nativeBanner2.getClass();
                try {
                    // Hiding needs both containers. It empties bannerContainer but sets
                    // adContainer to GONE, so the outer container is hidden while only the inner
                    // one is cleared.
                    if (nativeBanner2.adContainer != null) {
                        ViewGroup bannerContainer = nativeBanner2.bannerContainer;
                        if (bannerContainer != null) {
                            bannerContainer.removeAllViews();
                            nativeBanner2.adContainer.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                    ZalnoRenDebug.LogE("love_max", e);
                }
                break;
            case 0:
                ZalnoRenAdNativeBanner nativeBanner = this.nativeBanner;
                nativeBanner.getClass();
                try {
                    // Showing needs adContainer, the rendered nativeAdView and bannerContainer,
                    // all non-null. The view is placed in the emptied bannerContainer, adContainer
                    // is made visible, and then tryLoadAd(30000) is called.
                    if (nativeBanner.adContainer != null) {
                        MaxNativeAdView maxNativeAdView = nativeBanner.nativeAdView;
                        if (maxNativeAdView != null) {
                            ViewGroup bannerContainer2 = nativeBanner.bannerContainer;
                            if (bannerContainer2 != null) {
                                bannerContainer2.removeAllViews();
                                nativeBanner.bannerContainer.addView(maxNativeAdView);
                                nativeBanner.adContainer.setVisibility(View.VISIBLE);
                                nativeBanner.tryLoadAd(30000);
                            }
                        }
                    }
                } catch (Exception e2) {
                    ZalnoRenDebug.LogE("love_max", e2);
                }
                break;
        }
    }
}
