// Stand-in for AppLovin SDK internals (obfuscated names kept): listener dispatch helpers.
package com.applovin.impl;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRequestListener;
import com.applovin.mediation.MaxAdRevenueListener;

public class v2_2 {
    public static void m(boolean flag, MaxAdRevenueListener listener, MaxAd ad) {
        listener.onAdRevenuePaid(ad);
    }

    public static void u(boolean flag, MaxAdRequestListener listener, String adUnitId) {
    }
}
