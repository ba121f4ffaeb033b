// Stand-in for Yandex DivKit: the select-input binder, whose touch hook consumes nothing.
package com.yandex.div.core.view2.divs;

import android.view.MotionEvent;
import android.view.View;

public class DivSelectBinder {
    public static boolean a(Object host, View view, MotionEvent event) {
        return false;
    }
}
