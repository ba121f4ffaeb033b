// Stand-in for Moloco SDK's Unity bridge (obfuscated names kept): keeps a loaded interstitial, posts the result to Unity.
package com.moloco.sdk.internal.unity_bridge.internal;

import android.os.Handler;

import com.ironsource.hh;
import com.moloco.sdk.internal.unity_bridge.MolocoUnityLoadCallback;
import com.moloco.sdk.publisher.InterstitialAd;
import com.moloco.sdk.publisher.MolocoAd;
import com.moloco.sdk.publisher.MolocoAdError;

public class b_2 implements InterstitialAd.LoadListener {
    public final e_2 loader;
    public final String placementId;
    public final InterstitialAd ad;
    public final Handler handler;
    public final MolocoUnityLoadCallback callback;

    public b_2(e_2 loader, String placementId, InterstitialAd ad, Handler handler, MolocoUnityLoadCallback callback) {
        this.loader = loader;
        this.placementId = placementId;
        this.ad = ad;
        this.handler = handler;
        this.callback = callback;
    }

    @Override
    public void onAdLoadSuccess(MolocoAd loaded) {
        loader.a.b.put(placementId, ad);
        handler.post(new a_2(callback, placementId, 0));
    }

    @Override
    public void onAdLoadFailed(MolocoAdError error) {
        handler.post(new hh(callback, placementId, error, 10));
    }
}
