// Stand-in for Moloco SDK's Unity bridge: the load result callback to Unity.
package com.moloco.sdk.internal.unity_bridge;

public interface MolocoUnityLoadCallback {
    void onLoadSuccess(String placementId);

    void onLoadFailure(String placementId, Object error);
}
