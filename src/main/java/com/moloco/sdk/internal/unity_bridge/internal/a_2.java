/*
 * Holds a load callback, a placement id and a selector. run reports success for that placement
 * only when the selector is 0; any other value returns silently, and the callback then hears
 * nothing.
 */
package com.moloco.sdk.internal.unity_bridge.internal;

import com.moloco.sdk.internal.unity_bridge.MolocoUnityLoadCallback;

/** R8-merged Unity-bridge results, posted to the main thread; 0 reports the placement loaded. */
public final class a_2 implements Runnable {
    public final MolocoUnityLoadCallback callback;
    public final String placementId;
    public final int selector;

    public a_2(MolocoUnityLoadCallback callback, String placementId, int selector) {
        this.callback = callback;
        this.placementId = placementId;
        this.selector = selector;
    }

    @Override
    public void run() {
        switch (selector) {
            case 0:
                callback.onLoadSuccess(placementId);
                return;
            default:
                return;
        }
    }
}
