// Stand-in for BidMachine SDK: the rendering ad view, a plain layout with its render listener.
package io.bidmachine.rendering.ad.view;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public static final Object o = new Object();
    public Listener k;

    public AdView(Context context) {
        super(context);
    }

    public interface Listener {
        void onRenderRequest(AdView view, Object request);

        void onRenderEvent(AdView view, Object event);
    }
}
