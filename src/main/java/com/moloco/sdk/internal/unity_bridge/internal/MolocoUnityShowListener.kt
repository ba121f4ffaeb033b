/*
 * Relays interstitial show events to a Unity-side callback by posting each one to the given
 * handler rather than calling the callback directly. Clicks, hides and show successes each become
 * a ShowEventRunnable carrying the ad and its own event code.
 */
package com.moloco.sdk.internal.unity_bridge.internal

import android.os.Handler

import dispatch.ErrorRunnable

import com.moloco.sdk.internal.unity_bridge.MolocoUnityShowCallback
import com.moloco.sdk.publisher.InterstitialAdShowListener
import com.moloco.sdk.publisher.MolocoAd
import com.moloco.sdk.publisher.MolocoAdError

internal class MolocoUnityShowListener(
    private val handler: Handler,
    private val callback: MolocoUnityShowCallback
) : InterstitialAdShowListener {

    override fun onAdClicked(molocoAd: MolocoAd) {
        handler.post(ShowEventRunnable(callback, molocoAd, 1))
    }

    override fun onAdHidden(molocoAd: MolocoAd) {
        handler.post(ShowEventRunnable(callback, molocoAd, 0))
    }

    override fun onAdShowFailed(molocoAdError: MolocoAdError) {
        // Failures use a separate runnable type, so the callback gets the error object instead of
        // an ad.
        handler.post(ErrorRunnable(28, callback, molocoAdError))
    }

    override fun onAdShowSuccess(molocoAd: MolocoAd) {
        handler.post(ShowEventRunnable(callback, molocoAd, 2))
    }
}
