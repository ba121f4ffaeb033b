package mediation;

import android.app.Activity;

import io.bidmachine.AdsFormat;
import io.bidmachine.ExpirationHandler;
import io.bidmachine.protobuf.Waterfall;
import io.bidmachine.w0_2;

import render.AdRenderState;
import waterfall.InternalAd;

/** Base of a network's full-screen ad: what the mediation created it with; it shows and is destroyed. */
public abstract class BaseInterstitialAdapter extends InternalAd implements ExpirationHandler.Listener {
    public final AdRenderState renderState;
    public final AdRequestContext requestContext;
    public final AdsFormat adsFormat;
    public final w0_2 loadCallback;

    protected BaseInterstitialAdapter(AdRenderState renderState, AdRequestContext requestContext,
                                      AdsFormat adsFormat, Waterfall.Configuration.AdUnit adUnit,
                                      w0_2 loadCallback) {
        super(adUnit);
        this.renderState = renderState;
        this.requestContext = requestContext;
        this.adsFormat = adsFormat;
        this.loadCallback = loadCallback;
    }

    public abstract void show(Activity activity, AdShowCallback callback);

    public abstract void destroy();
}
