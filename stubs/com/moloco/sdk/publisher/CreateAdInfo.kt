// Stand-in for Moloco SDK: builds the ad value its listeners are handed.
package com.moloco.sdk.publisher

fun createAdInfo(adUnitId: String?): MolocoAd = MolocoAd(adUnitId)
