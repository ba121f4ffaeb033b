// Stand-in for Moloco SDK: an interstitial ad and the listener its load reports to.
package com.moloco.sdk.publisher;

public interface InterstitialAd {
    boolean isLoaded();

    void destroy();

    void load(String bidResponse, LoadListener listener);

    interface LoadListener {
        void onAdLoadSuccess(MolocoAd ad);

        void onAdLoadFailed(MolocoAdError error);
    }
}
