/*
 * Abstract contract for one ad network: a fixed numeric id and adapter version, a check of the
 * app's setup, initialization, the network SDK's version, and a factory that returns an InternalAd
 * for a format.
 */
package network;

import android.content.Context;

import io.bidmachine.AdsFormat;
import io.bidmachine.protobuf.Waterfall;
import io.bidmachine.w0_2;

import mediation.AdRequestContext;
import render.AdRenderState;
import version.AdVersion;
import waterfall.InternalAd;

/** An ad network the mediation loads through: its set-up, and the ads it creates per format. */
public abstract class AdNetworkAdapter {
    /**
     * Both fields are fixed at construction, and id identifies this network.
     */
    public final int id;
    public final AdVersion adapterVersion;

    protected AdNetworkAdapter(int id, AdVersion adapterVersion) {
        this.id = id;
        this.adapterVersion = adapterVersion;
    }

    /** Whether the app is set up for the network (e.g. its app id is in the manifest). */
    public abstract boolean isConfigured(Context context);

    /**
     * Takes a Context just like isConfigured, and the two are separate steps, so each needs its
     * own context argument.
     */
    public abstract void initialize(Context context);

    /** The network SDK's version. */
    public abstract AdVersion getVersion();

    /** The ad for the format, or null when the network has none. */
    public abstract InternalAd createAd(AdRenderState renderState, AdRequestContext request, AdsFormat format,
                                        Waterfall.Configuration.AdUnit adUnit, w0_2 loadCallback);
}
