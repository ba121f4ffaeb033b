// Stand-in for Unity Ads: the ad load listener (marker only here).
package com.unity3d.ads;

/**
 * Unity Ads declares onUnityAdsAdLoaded and onUnityAdsFailedToLoad here; this stub declares none.
 */
public interface IUnityAdsLoadListener {
}
