// Stand-in for BidMachine SDK: the VAST view, a plain layout that ignores the error it is handed.
package io.bidmachine.iab.vast.activity;

import android.content.Context;
import android.widget.FrameLayout;

public class VastView extends FrameLayout {
    public Object w;
    public Object u;

    public VastView(Context context) {
        super(context);
    }

    public void m(Object w, Object u, Object error) {
    }
}
