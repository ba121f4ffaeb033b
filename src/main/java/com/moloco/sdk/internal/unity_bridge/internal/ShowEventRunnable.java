/*
 * A Runnable that bundles a callback, an ad and a selector, so that a show event can be queued and
 * later delivered as one call on the callback. A selector other than 0, 1 or 2 runs nothing. For
 * those three values the callback is used without a null check, so it must be set.
 */
package com.moloco.sdk.internal.unity_bridge.internal;

import com.moloco.sdk.internal.unity_bridge.MolocoUnityShowCallback;
import com.moloco.sdk.publisher.MolocoAd;

/** An ad show event passed on to the Unity callback; the selector picks which. 0: hidden, 1: clicked, 2: shown. */
public final class ShowEventRunnable implements Runnable {
    public final MolocoUnityShowCallback callback;
    public final MolocoAd ad;
    public final int selector;

    public ShowEventRunnable(MolocoUnityShowCallback callback, MolocoAd ad, int selector) {
        this.callback = callback;
        this.ad = ad;
        this.selector = selector;
    }

    @Override
    public void run() {
        switch (selector) {
            case 0:
                callback.onAdHidden(ad);
                break;
            case 1:
                callback.onAdClicked(ad);
                break;
            case 2:
                callback.onAdShowSuccess(ad);
                break;
            default:
                break;
        }
    }
}
