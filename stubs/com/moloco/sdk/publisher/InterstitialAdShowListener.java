// Stand-in for Moloco SDK: the interstitial show listener.
package com.moloco.sdk.publisher;

public interface InterstitialAdShowListener {
    void onAdClicked(MolocoAd ad);

    void onAdHidden(MolocoAd ad);

    void onAdShowFailed(MolocoAdError error);

    void onAdShowSuccess(MolocoAd ad);
}
