/*
 * Serves as a two-argument callback for ad creation, taking the created ad and a creation error,
 * with b choosing the path. For b equal to 0, both values and the five captured values go to
 * MolocoMediationAdapter.c for a native ad. Any other b treats them as an interstitial for a
 * placement. An error is posted to the handler. An already loaded interstitial stored for that
 * placement short-circuits the load. Otherwise any stale stored ad is destroyed and the new ad is
 * loaded with a listener built from the captured values.
 */
package com.applovin.mediation.adapters

import android.app.Activity
import android.os.Handler

import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.adapter.listeners.MaxAdViewAdapterListener
import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters
import com.ironsource.hh
import com.moloco.sdk.internal.unity_bridge.MolocoUnityLoadCallback
import com.moloco.sdk.internal.unity_bridge.internal.a_2
import com.moloco.sdk.internal.unity_bridge.internal.b_2
import com.moloco.sdk.internal.unity_bridge.internal.e_2
import com.moloco.sdk.publisher.InterstitialAd
import com.moloco.sdk.publisher.MolocoAdError
import com.moloco.sdk.publisher.NativeAd

class c_2(
    @JvmField val c: Any?,
    @JvmField val d: Any?,
    @JvmField val e: Any?,
    @JvmField val f: Any?,
    @JvmField val g: Any?,
    @JvmField val b: Int,
) : (Any?, Any?) -> Any? {
    override fun invoke(
        adValue: Any?,
        errorValue: Any?,
    ): Any? {
        // On the interstitial path, c is read as the Handler, d as the listener holder, e as the
        // placement id, f as the string passed to load, and g as the load callback.
        when (b) {
            // Native ad creation result for the mediation adapter.
            0 -> {
                val ad = adValue as NativeAd?
                val error = errorValue as MolocoAdError.AdCreateError?

                return MolocoMediationAdapter.c(
                    (c as MolocoMediationAdapter),
                    (d as MaxAdFormat),
                    (e as MaxAdViewAdapterListener),
                    (f as MaxAdapterResponseParameters),
                    (g as Activity),
                    ad,
                    error,
                )
            }
            // Interstitial creation result for the Unity bridge.
            else -> {
                val ad = adValue as InterstitialAd?
                val error = errorValue as MolocoAdError.AdCreateError?

                val result = Unit

                val handler = c as Handler
                val placementId = e as String
                val loadCallback = g as MolocoUnityLoadCallback

                // On error, the new ad is neither stored nor loaded.
                if (error != null) {
                    handler.post(hh(loadCallback, placementId, error, 10))
                    return result
                }

                ad as InterstitialAd
                val adLoadListener = d as e_2
                val existing = adLoadListener.a.b.get(placementId) as InterstitialAd?
                if (existing != null) {
                    // A stored ad that is already loaded is kept. The new ad is not loaded, and
                    // success is reported through the handler.
                    if (existing.isLoaded) {
                        handler.post(a_2(loadCallback, placementId, 0))
                        return result
                    }
                    // A stored ad that has not finished loading is destroyed before the new one is
                    // loaded.
                    existing.destroy()
                }

                val loadListener =
                    b_2(
                        adLoadListener,
                        placementId,
                        ad,
                        handler,
                        loadCallback,
                    )

                // The callback, placement and handler reach the load result only through the
                // listener built above.
                ad.load(f as String, loadListener)
                return result
            }
        }
    }
}
