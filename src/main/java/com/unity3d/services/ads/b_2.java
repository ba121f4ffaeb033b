/*
 * Defers one of three calls that take a Unity Ads token listener: kind 0 goes to
 * UnityAdsImplementation.b, kind 1 to UnityAds.g, and any other kind to UnityAds.d.
 */
package com.unity3d.services.ads;

import com.unity3d.ads.IUnityAdsTokenListener;
import com.unity3d.ads.UnityAds;

public final class b_2 implements Runnable {
    public final int b;
    public final IUnityAdsTokenListener c;

    public b_2(IUnityAdsTokenListener listener, int kind) {
        this.b = kind;
        this.c = listener;
    }

    @Override
    public final void run() {
        switch (this.b) {
            case 0:
                UnityAdsImplementation.b(this.c);
                return;
            case 1:
                UnityAds.g(this.c);
                return;
            default:
                UnityAds.d(this.c);
                return;
        }
    }
}
