// Stand-in for Vungle SDK: its ad activity, whose insets hook passes the insets through.
package com.vungle.ads.internal.ui;

import android.view.View;

public class AdActivity {
    public static <T> T a(AdActivity activity, View view, T insets) {
        return insets;
    }
}
