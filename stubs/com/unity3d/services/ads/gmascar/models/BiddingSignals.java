// Stand-in for Unity Ads: GMA bidding signals.
package com.unity3d.services.ads.gmascar.models;

public class BiddingSignals {
}
