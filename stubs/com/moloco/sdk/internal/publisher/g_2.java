// Stand-in for Moloco SDK internals (obfuscated names kept): the rewarded show listener; the rewarded ad is not kept.
package com.moloco.sdk.internal.publisher;

import com.moloco.sdk.publisher.MolocoAd;

public class g_2 {
    public boolean f;
    public String e;

    public void a(MolocoAd ad) {
    }

    public void onRewardedVideoCompleted(MolocoAd ad) {
    }
}
