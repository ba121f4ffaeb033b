// Stand-in for Moloco SDK internals (obfuscated names kept): the rewarded show listener; keeps the rewarded ad.
package com.moloco.sdk.internal.publisher;

import com.moloco.sdk.publisher.MolocoAd;

public class g_2 {
    public boolean f;
    public String e;
    public MolocoAd rewarded;

    public void a(MolocoAd ad) {
        rewarded = ad;
    }

    public void onRewardedVideoCompleted(MolocoAd ad) {
        rewarded = ad;
    }
}
