/*
 * A Runnable that reports a banner load through the AdMobListener it holds and picks the route by
 * selector. Selector 2 casts the listener to AdLoadListener and passes the adapter, cast to
 * InternalAd, as the loaded ad with null as the second argument. Selector 3 casts the listener to
 * w0_2 and calls onAdLoaded. Other selectors do nothing.
 */
package runnables;

import io.bidmachine.w0_2;

import ads.admob.AdMobListener;
import waterfall.AdLoadListener;
import waterfall.InternalAd;

/**
 * R8-merged banner results, run on the banner's thread: 2 reports a GAM waterfall banner loaded to its
 * AdLoadListener, 3 a banner of the third adapter family to its load callback.
 */
public final class ListenerRunnable implements Runnable {
    public final AdMobListener callback;
    public final int selector;

    public ListenerRunnable(AdMobListener callback, int selector) {
        this.callback = callback;
        this.selector = selector;
    }

    @Override
    public void run() {
        switch (selector) {
            case 2:
                ((AdLoadListener) callback.listener).onAdLoaded((InternalAd) callback.adapter, null);
                return;
            case 3:
                ((w0_2) callback.listener).onAdLoaded();
                return;
            default:
                return;
        }
    }
}
