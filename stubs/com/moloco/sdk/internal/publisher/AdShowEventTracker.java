// Stand-in for Moloco SDK: tracks ad-show events.
package com.moloco.sdk.internal.publisher;

import com.moloco.sdk.publisher.MolocoAd;

public interface AdShowEventTracker {
    void track(MolocoAd ad);

    void trackWithDetail(MolocoAd ad, String detail);
}
