// Stand-in for Unity Ads: told when initialisation completes.
package com.unity3d.ads;

/**
 * Unity Ads also declares onInitializationFailed here; this stub lacks it.
 */
public interface IUnityAdsInitializationListener {
    void onInitializationComplete();
}
