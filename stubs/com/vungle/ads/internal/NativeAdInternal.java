// Stand-in for Vungle SDK: a native ad whose touch hook consumes nothing.
package com.vungle.ads.internal;

import android.view.MotionEvent;
import android.view.View;

public class NativeAdInternal {
    public static boolean a(NativeAdInternal ad, View view, MotionEvent event) {
        return false;
    }
}
