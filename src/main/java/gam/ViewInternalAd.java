/*
 * A waterfall banner whose view is built lazily: load posts a task that creates the view, attaches
 * its listeners and then starts the request. The sink is fixed at construction and returned by
 * eventSink, while view stays null until that posted task has run.
 */
package gam;

import android.content.Context;

import ads.admob.AdMobListener;

import com.google.android.gms.ads.admanager.AdManagerAdView;

import io.bidmachine.protobuf.Waterfall;

import mediation.AdEventSink;

import waterfall.AdLoadListener;
import waterfall.InternalAd;

/** A GAM banner view as a waterfall ad; its clicks and impressions go to the event sink. */
public final class ViewInternalAd extends InternalAd {
    public final AdEventSink sink;
    public AdManagerAdView view;

    public ViewInternalAd(Waterfall.Configuration.AdUnit adUnit, AdEventSink sink) {
        super(adUnit);
        this.sink = sink;
    }

    public AdEventSink eventSink() {
        return sink;
    }

    @Override
    public void load(Context context, AdLoadListener listener) {
        // The view is made on the ad's own thread, the main thread.
        post(() -> {
            view = new AdManagerAdView(context);
            view.setAdUnitId(adUnit.getAdUnitId());
            // Both listeners are attached before loadAd, so no event or paid callback of this load
            // is missed; each load call replaces view with a new AdManagerAdView.
            view.setAdListener(new AdMobListener(5, this, listener));
            view.setOnPaidEventListener(new ViewPaidListener(this));
            view.loadAd(GamRequests.build(extras));
        });
    }
}
