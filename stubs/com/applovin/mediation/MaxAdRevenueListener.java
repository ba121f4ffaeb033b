// Stand-in for AppLovin MAX SDK: told the revenue of a displayed ad.
package com.applovin.mediation;

public interface MaxAdRevenueListener {
    void onAdRevenuePaid(MaxAd ad);
}
