// Stand-in for Yandex DivKit: the pager indicator, whose update hook does nothing here.
package com.yandex.div.internal.widget.indicator;

public class PagerIndicatorView {
    public static void a(PagerIndicatorView view) {
    }
}
