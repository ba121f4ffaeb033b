/*
 * One object serves as a revenue listener, a callback handler and a runnable, and each entry point
 * switches on the selector. Revenue selectors 3 and 4 pass the ad's network name and revenue to
 * the target, then report a revenue call to the MAX manager. Selector 5 forwards a foreground
 * event, and selector 11 runs the runnable wrapped by a MultiTaskRunnable target. Every entry
 * point returns without acting for selectors it has no case for.
 */
package io.bidmachine;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.zalnoren.ad.base.ZalnoRenAdInterface;
import com.zalnoren.applovin.core.ZalnoRenApplovinMaxMgr;
import com.zalnoren.service.ZalnoRenPushMessageToUnity;

import adcall.AdCallType;

import callbacks.AdCallbackHandler;

import errors.AdError2;

import vast.core.MultiTaskRunnable;

/**
 * Callbacks that carry one target (c); the selector says which: 3 and 4 the revenue of a MAX interstitial and
 * app-open ad, 5 the activity's resume callback, 11 a queued MultiTaskRunnable step; load callbacks of network
 * adapters get onAdLoaded and d (load failed).
 */
public final class w0_2 implements MaxAdRevenueListener, AdCallbackHandler, Runnable {
    public final Object c;
    public final int selector;

    public w0_2(Object target, int selector) {
        this.c = target;
        this.selector = selector;
    }

    @Override
    public void onAdRevenuePaid(MaxAd maxAd) {
        switch (selector) {
            case 3:
            case 4: {
                // For selectors 3 and 4 the target must be a ZalnoRenAdInterface, or this cast
                // throws ClassCastException.
                ZalnoRenAdInterface ad = (ZalnoRenAdInterface) c;
                ad.onAdSdkRevenue(maxAd.getNetworkName(), maxAd.getRevenue());
                // The report carries the ad's type and placement id from the target, together with
                // the MAX ad itself.
                ZalnoRenApplovinMaxMgr.AddListener(AdCallType.CALL_Revenue, ad.mType, ad.mPlaceId, "", false, maxAd);
                return;
            }
            default:
                return;
        }
    }

    @Override
    public void handle(Object value) {
        switch (selector) {
            case 5:
                // The app is back in front: Unity is told, as ZalnoRenActivityBase's callback does.
                ZalnoRenPushMessageToUnity.EnterForeground("");
                return;
            default:
                return;
        }
    }

    @Override
    public void run() {
        switch (selector) {
            case 11:
                // Runs the step the chain wraps (its target), in its turn on the queue.
                ((Runnable) ((MultiTaskRunnable) c).target).run();
                return;
            default:
                return;
        }
    }

    public void onAdLoaded() {
        switch (selector) {
            default:
                return;
        }
    }

    public void d(AdError2 error) {
        switch (selector) {
            default:
                return;
        }
    }
}
