// Stand-in for ironSource LevelPlay: a native ad that keeps the load error it is told of.
package com.ironsource.mediationsdk.ads.nativead;

import com.ironsource.mediationsdk.logger.IronSourceError;

public class LevelPlayNativeAd {
    public IronSourceError loadError;

    public static void e(LevelPlayNativeAd ad, IronSourceError error) {
        ad.loadError = error;
    }
}
