// Stand-in for Unity Ads: the bid-token listener (marker only here).
package com.unity3d.ads;

/**
 * Unity Ads declares onUnityAdsTokenReady here; this stub declares nothing.
 */
public interface IUnityAdsTokenListener {
}
