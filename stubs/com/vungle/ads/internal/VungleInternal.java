// Stand-in for Vungle SDK: the bid-token hook, which does nothing here.
package com.vungle.ads.internal;

import com.vungle.ads.BidTokenCallback;

public class VungleInternal {
    public static void a(BidTokenCallback callback, Object bidToken) {
    }
}
