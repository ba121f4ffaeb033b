// Stand-in for Yandex DivKit: the action binder; clicks run no actions and touches are not consumed.
package com.yandex.div.core.view2.divs;

import android.view.MotionEvent;
import android.view.View;

import com.yandex.div.core.view2.BindingContext;
import com.yandex.div.json.expressions.Expression;

import java.util.ArrayList;
import java.util.List;

public class DivActionBinder {
    public static void c(Expression expression, BindingContext context, DivActionBinder binder, View target, List actions, View clicked) {
    }

    public static boolean h(Expression expression, BindingContext context, DivActionBinder binder, View target, List actions, View clicked) {
        return false;
    }

    public static boolean g(ArrayList listeners, View view, MotionEvent event) {
        return false;
    }
}
