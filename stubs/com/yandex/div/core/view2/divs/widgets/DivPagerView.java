// Stand-in for Yandex DivKit: the pager view's items-updated callback.
package com.yandex.div.core.view2.divs.widgets;

public class DivPagerView {
    public interface OnItemsUpdatedCallback {
        void c();
    }
}
