// Stand-in for BidMachine SDK: the MRAID view, a plain layout that keeps its state and reports load and close to its callback.
package io.bidmachine.iab.mraid;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import closeable.CloseClickListener;
import iab.CacheControl;
import io.bidmachine.iab.view.CloseableLayout;
import mraid.MraidViewCallback;
import tracking.AdTracker;
import views.ClickCallback;

public class MraidView extends FrameLayout implements ClickCallback, CloseClickListener {
    public final MraidAdView j;
    public CloseableLayout k;
    public Integer I;
    public MraidViewCallback o;
    public ProgressListener G;
    public AdTracker p;
    public CacheControl q = CacheControl.FullLoad;
    public boolean u;
    public boolean w;
    public boolean E;
    public float t;

    public MraidView(Context context) {
        super(context);
        j = new MraidAdView(context);
    }

    public Activity q() {
        return getContext() instanceof Activity ? (Activity) getContext() : null;
    }

    public void n() {
    }

    public void o() {
        if (o != null) {
            o.onLoaded(this);
        }
    }

    public void g(Object orientation) {
    }

    public void h(View view, boolean modal) {
    }

    public void i(boolean visible) {
    }

    public void l() {
        if (o != null) {
            o.onClose(this);
        }
    }

    public void setLoadingVisible(boolean visible) {
    }

    @Override
    public void onHandled() {
        setLoadingVisible(false);
    }

    @Override
    public void onCloseClick() {
        l();
    }

    public interface ProgressListener {
        void onProgress(float percent, int elapsedSeconds, int totalSeconds);

        void onTimerFinished();
    }
}
