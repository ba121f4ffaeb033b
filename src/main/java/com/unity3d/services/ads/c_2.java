/*
 * Defers one of two calls for an initialization listener: kind 0 hands it to
 * UnityAdsImplementation.c, and any other kind calls its onInitializationComplete directly.
 */
package com.unity3d.services.ads;

import com.unity3d.ads.IUnityAdsInitializationListener;

public final class c_2 implements Runnable {
    public final int b;
    public final IUnityAdsInitializationListener c;

    public c_2(IUnityAdsInitializationListener listener, int kind) {
        this.b = kind;
        this.c = listener;
    }

    @Override
    public final void run() {
        switch (this.b) {
            case 0:
                UnityAdsImplementation.c(this.c);
                return;
            default:
                this.c.onInitializationComplete();
                return;
        }
    }
}
