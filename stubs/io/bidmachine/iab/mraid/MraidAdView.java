// Stand-in for BidMachine SDK: the MRAID ad view, a plain layout that keeps its view state.
package io.bidmachine.iab.mraid;

import android.content.Context;
import android.widget.FrameLayout;

import io.bidmachine.iab.view.CloseableLayout;
import mraid.MraidViewState;

import java.util.concurrent.atomic.AtomicBoolean;

public class MraidAdView extends FrameLayout {
    public static final Object u = new Object();
    public final CloseableLayout n;
    public final AtomicBoolean i = new AtomicBoolean();
    public MraidViewState viewState = MraidViewState.LOADING;
    public boolean fullscreen;

    public MraidAdView(Context context) {
        super(context);
        n = new CloseableLayout(context);
    }

    public MraidViewState getMraidViewState() {
        return viewState;
    }

    public void setViewState(MraidViewState state) {
        viewState = state;
    }

    public boolean f() {
        return fullscreen;
    }

    public void c() {
    }

    public static void a(MraidAdView view) {
    }
}
