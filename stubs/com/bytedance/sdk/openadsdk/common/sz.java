// Stand-in for Pangle SDK internals (obfuscated names kept): a touch handler that consumes nothing.
package com.bytedance.sdk.openadsdk.common;

import android.view.MotionEvent;
import android.view.View;

public class sz {
    public static boolean c(sz owner, View view, MotionEvent event) {
        return false;
    }
}
