// Stand-in for Unity Ads: a show operation that ignores its error and completion state.
package com.unity3d.services.ads.operation.show;

import com.unity3d.ads.UnityAds;

public class ShowOperationState {
    public static void b(ShowOperationState state, String error) {
    }

    public static void d(ShowOperationState state, UnityAds.UnityAdsShowCompletionState completion) {
    }
}
