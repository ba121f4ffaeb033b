// Stand-in for BidMachine SDK: the layout with a close button; it keeps its web view, countdown listeners and countdown state.
package io.bidmachine.iab.view;

import android.content.Context;
import android.widget.FrameLayout;

import closeable.CloseClickListener;
import io.bidmachine.iab.mraid.MraidWebView;

public class CloseableLayout extends FrameLayout {
    public MraidWebView c;
    public CountdownListener d;
    public final Countdown b = new Countdown();
    public CloseAvailableListener f;

    public CloseableLayout(Context context) {
        super(context);
    }

    public void setCloseClickListener(CloseClickListener listener) {
    }

    public void c() {
    }

    public static class Countdown {
        public long elapsed;
        public long duration;
        public float closeDelay;
    }

    public interface CountdownListener {
        void onCountdown(int percent, int secondsLeft);
    }

    public interface CloseAvailableListener {
        void onCloseAvailable();
    }
}
