/*
 * A Runnable that, for selector 0, tells the callback's listener that the callback's adapter has
 * loaded. Other selectors do nothing.
 */
package ads.admob;

import waterfall.AdLoadListener;
import waterfall.InternalAd;

/** R8-merged banner results, run on the banner's thread; 0 reports the BannerAdapter loaded to its listener. */
final class AdListenerTask implements Runnable {
    final AdMobListener callback;
    final int selector;

    AdListenerTask(AdMobListener callback, int selector) {
        this.callback = callback;
        this.selector = selector;
    }

    @Override
    public void run() {
        switch (selector) {
            case 0:
                ((AdLoadListener) callback.listener).onAdLoaded((InternalAd) callback.adapter, null);
                return;
            default:
                return;
        }
    }
}
