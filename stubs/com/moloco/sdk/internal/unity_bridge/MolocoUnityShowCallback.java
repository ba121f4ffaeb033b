// Stand-in for Moloco SDK's Unity bridge: the show event callback to Unity.
package com.moloco.sdk.internal.unity_bridge;

import com.moloco.sdk.publisher.MolocoAd;
import com.moloco.sdk.publisher.MolocoAdError;

public interface MolocoUnityShowCallback {
    void onAdShowSuccess(MolocoAd ad);

    void onAdClicked(MolocoAd ad);

    void onAdHidden(MolocoAd ad);

    void onAdShowFailed(MolocoAdError error);
}
