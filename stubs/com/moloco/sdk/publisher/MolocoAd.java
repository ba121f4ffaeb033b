// Stand-in for Moloco SDK: an ad; its ad unit id is not kept.
package com.moloco.sdk.publisher;

public class MolocoAd {
    public MolocoAd(String adUnitId) {
    }
}
