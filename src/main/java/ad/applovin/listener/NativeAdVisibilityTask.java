/*
 * Runnable that empties and hides, relayouts, or fills and shows the container of a
 * ZalnoRenAdNative, chosen by the mode given at construction.
 */
package ad.applovin.listener;

import android.view.View;
import android.view.ViewGroup;

import com.zalnoren.applovin.core.ad.ZalnoRenAdNative;
import com.zalnoren.util.debug.ZalnoRenDebug;

public final class NativeAdVisibilityTask implements Runnable {

    public final int mode;
    public final ZalnoRenAdNative nativeAd;

    public NativeAdVisibilityTask(ZalnoRenAdNative nativeAd, int mode) {
        this.mode = mode;
        this.nativeAd = nativeAd;
    }

    @Override
    public final void run() {
        // mode 0 hides the ad, mode 1 relayouts it, any other mode shows the loaded ad
        switch (mode) {
            case 0:
                ZalnoRenAdNative nativeAd = this.nativeAd;
                nativeAd.getClass();
                try {
                    ViewGroup adContainer = nativeAd.adContainer;
                    if (adContainer != null) {
                        // The views are removed before the container is hidden, so a later show
                        // starts from an empty container.
                        adContainer.removeAllViews();
                        nativeAd.adContainer.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    ZalnoRenDebug.LogE("love_max", e);
                }
                return;
            case 1:
                // Unlike the other branches, this one has no null check and no try, so it requires
                // adContainer to be set.
                this.nativeAd.adContainer.requestLayout();
                return;
            default:
                ZalnoRenAdNative nativeAd2 = this.nativeAd;
                nativeAd2.getClass();
                try {
                    ViewGroup adContainer = nativeAd2.adContainer;
                    // Nothing happens unless both the container and a loaded view exist. The
                    // container is cleared before the view is added, so only one ad view is
                    // attached, and tryLoadAd(30000) is called afterwards.
                    if (adContainer != null && nativeAd2.loadedNativeAdView != null) {
                        adContainer.removeAllViews();
                        nativeAd2.adContainer.setVisibility(View.VISIBLE);
                        nativeAd2.adContainer.addView(nativeAd2.loadedNativeAdView);
                        nativeAd2.tryLoadAd(30000);
                    }
                } catch (Exception e) {
                    ZalnoRenDebug.LogE("love_max", e);
                }
                return;
        }
    }
}
