// Stand-in for Unity Ads: the ad player's web-view container; insets pass through and touches are not consumed.
package com.unity3d.ads.adplayer;

import android.view.MotionEvent;
import android.view.View;

public class AndroidWebViewContainer {
    public static <T> T b(AndroidWebViewContainer container, View view, T insets) {
        return insets;
    }

    public static boolean a(AndroidWebViewContainer container, View view, MotionEvent event) {
        return false;
    }
}
