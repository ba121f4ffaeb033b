/*
 * Abstract base for a network's full-screen ad that also listens for expiration; subclasses
 * implement showing over an activity and teardown.
 */
package mediation;

import android.app.Activity;

import io.bidmachine.AdsFormat;
import io.bidmachine.ExpirationHandler;
import io.bidmachine.protobuf.Waterfall;
import io.bidmachine.w0_2;

import render.AdRenderState;
import waterfall.InternalAd;

/** Base of a network's full-screen ad: it shows and is destroyed. */
public abstract class BaseInterstitialAdapter extends InternalAd implements ExpirationHandler.Listener {
    protected BaseInterstitialAdapter(AdRenderState renderState, AdRequestContext requestContext,
                                      AdsFormat adsFormat, Waterfall.Configuration.AdUnit adUnit,
                                      w0_2 loadCallback) {
        // Only the ad unit goes to the superclass; the other constructor arguments are dropped
        // unless a subclass keeps them.
        super(adUnit);
    }

    /**
     * The callback passed here is the one that receives this show's events.
     */
    public abstract void show(Activity activity, AdShowCallback callback);

    public abstract void destroy();
}
