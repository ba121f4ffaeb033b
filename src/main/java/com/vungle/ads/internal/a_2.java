/*
 * A Runnable keyed by selector: 19 casts target to ZalnoRenAdInterstitial and asks that object's
 * interstitial to show at its stored place id. Every other selector returns without touching
 * target. The type of target must match the selector, since case 19 casts without a check.
 */
package com.vungle.ads.internal;

import com.zalnoren.applovin.core.ad.ZalnoRenAdInterstitial;

/**
 * Tasks that carry one target; the selector says which: 19 shows a MAX interstitial (posted to the main thread),
 * 28 and 29 are the Firebase analytics and Crashlytics senders' app callbacks.
 */
public final class a_2 implements Runnable {
    public final Object target;
    public final int selector;

    public a_2(Object target, int selector) {
        this.target = target;
        this.selector = selector;
    }

    @Override
    public void run() {
        switch (selector) {
            case 19: {
                ZalnoRenAdInterstitial ad = (ZalnoRenAdInterstitial) target;
                ad.interstitialAd.showAd(ad.mPlaceId);
                return;
            }
            default:
                // 28 and 29 are only kept by EventHub.register; nothing runs them.
                return;
        }
    }
}
