// Stand-in for Moloco SDK: an ad, known by its ad unit id.
package com.moloco.sdk.publisher;

public class MolocoAd {
    public final String adUnitId;

    public MolocoAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }
}
