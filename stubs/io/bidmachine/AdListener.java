// Stand-in for BidMachine SDK: an ad's listener.
package io.bidmachine;

import sdk.AdError;

public interface AdListener<T> {
    void onAdClicked(T ad);

    void onAdExpired(T ad);

    void onAdImpression(T ad);

    void onAdLoadFailed(T ad, AdError error);

    void onAdLoaded(T ad);

    void onAdShowFailed(T ad, AdError error);
}
