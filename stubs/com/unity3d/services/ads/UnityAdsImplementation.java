// Stand-in for Unity Ads: load and token hooks do nothing; the initialisation hook reports completion.
package com.unity3d.services.ads;

import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsTokenListener;

public class UnityAdsImplementation {
    public static void a(IUnityAdsLoadListener listener, String placementId) {
    }

    public static void b(IUnityAdsTokenListener listener) {
    }

    public static void c(IUnityAdsInitializationListener listener) {
        listener.onInitializationComplete();
    }
}
