// Stand-in for Moloco SDK's Unity bridge (obfuscated names kept): the interstitial loader's per-placement ads.
package com.moloco.sdk.internal.unity_bridge.internal;

import com.moloco.sdk.publisher.InterstitialAd;

import java.util.HashMap;
import java.util.Map;

public class e_2 {
    public final Ads a = new Ads();

    public static class Ads {
        public final Map<String, InterstitialAd> b = new HashMap<>();
    }
}
