// Stand-in for Unity Ads: the GMA bidding manager; ignores the signals and the error it is handed.
package com.unity3d.services.ads.gmascar.managers;

import com.unity3d.services.ads.gmascar.models.BiddingSignals;

public class BiddingBaseManager {
    public static void a(BiddingBaseManager manager, BiddingSignals signals) {
    }

    public static void b(BiddingBaseManager manager, String error) {
    }
}
