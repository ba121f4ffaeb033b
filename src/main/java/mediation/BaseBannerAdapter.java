/*
 * Abstract base for a network's banner ad: subclasses supply the view and its teardown, and
 * eventSink() hands out whatever sink has been assigned.
 */
package mediation;

import android.view.View;

import io.bidmachine.AdsFormat;
import io.bidmachine.protobuf.Waterfall;
import io.bidmachine.w0_2;

import render.AdRenderState;
import waterfall.InternalAd;

/** Base of a network's banner: its view, and the sink its events go to. */
public abstract class BaseBannerAdapter extends InternalAd {
    /** Null until the banner is shown. */
    public AdEventSink sink;

    protected BaseBannerAdapter(AdRenderState renderState, AdRequestContext requestContext, AdsFormat adsFormat,
                                Waterfall.Configuration.AdUnit adUnit, w0_2 loadCallback) {
        // Only the ad unit reaches the superclass; the render state, request context, format and
        // load callback are not kept here, so a subclass that needs them must store them itself.
        super(adUnit);
    }

    public abstract View getAdView();

    public abstract void destroy();

    public AdEventSink eventSink() {
        return sink;
    }
}
