// Stand-in for Unity Ads: token hooks that do nothing here, and the show-completion states.
package com.unity3d.ads;

public class UnityAds {
    public static void g(IUnityAdsTokenListener listener) {
    }

    public static void d(IUnityAdsTokenListener listener) {
    }

    public enum UnityAdsShowCompletionState {
        SKIPPED, COMPLETED
    }
}
