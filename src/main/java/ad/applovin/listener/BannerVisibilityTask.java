/*
 * Runnable that hides or shows a ZalnoRenAdBanner's views, chosen by the mode given at
 * construction. Both branches catch and log any exception thrown by the view calls, so nothing
 * escapes run.
 */
package ad.applovin.listener;

import android.view.View;

import com.applovin.mediation.ads.MaxAdView;
import com.zalnoren.applovin.core.ad.ZalnoRenAdBanner;
import com.zalnoren.util.debug.ZalnoRenDebug;

public final class BannerVisibilityTask implements Runnable {
    public final int mode;
    public final ZalnoRenAdBanner banner;

    public BannerVisibilityTask(ZalnoRenAdBanner banner, int mode) {
        this.mode = mode;
        this.banner = banner;
    }

    @Override
    public final void run() {
        // mode 0 hides the banner, any other mode shows it again
        switch (mode) {
            case 0:
                ZalnoRenAdBanner banner = this.banner;
                // getClass() throws NullPointerException outside the try if the banner is null, so
                // a null banner is not swallowed by the catch.
                banner.getClass();
                try {
                    // Refresh is disabled first, then the ad view and its container are set to
                    // GONE; each view is null-checked separately, so either one may be absent.
                    banner.disableAutoRefresh();
                    View maxAdView = banner.maxAdView;
                    if (maxAdView != null) {
                        maxAdView.setVisibility(View.GONE);
                    }
                    View adContainer = banner.adContainer;
                    if (adContainer != null) {
                        adContainer.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    ZalnoRenDebug.LogE("love_max", e);
                }
                return;
            default:
                ZalnoRenAdBanner banner2 = this.banner;
                banner2.getClass();
                try {
                    MaxAdView maxAdView = banner2.maxAdView;
                    if (maxAdView != null) {
                        // Refresh restarts only when the ad view exists, but the container is
                        // still made visible when the ad view is null.
                        maxAdView.startAutoRefresh();
                        banner2.maxAdView.setVisibility(View.VISIBLE);
                    }
                    View adContainer = banner2.adContainer;
                    if (adContainer != null) {
                        adContainer.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    ZalnoRenDebug.LogE("love_max", e);
                }
                return;
        }
    }
}
