/*
 * Loads one interstitial through AdManagerInterstitialAd.load, using the waterfall ad unit's id
 * and a request built from this ad's extras. The callback is given both this ad and the waterfall
 * listener, so what it learns of the load can reach both; ad stays null until the callback stores
 * a loaded interstitial.
 */
package gam;

import android.content.Context;

import ads.admob.InterstitialLoadCallback;

import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;

import io.bidmachine.ExpirationHandler;
import io.bidmachine.protobuf.Waterfall;

import waterfall.AdLoadListener;
import waterfall.InternalAd;

/** A GAM interstitial as a waterfall ad; the load callback stores the loaded ad here. */
public final class InterstitialInternalAd extends InternalAd implements ExpirationHandler.Listener {
    public AdManagerInterstitialAd ad;

    public InterstitialInternalAd(Waterfall.Configuration.AdUnit adUnit) {
        super(adUnit);
    }

    @Override
    public void load(Context context, AdLoadListener listener) {
        AdManagerInterstitialAd.load(context, adUnit.getAdUnitId(), GamRequests.build(extras), new InterstitialLoadCallback(this, listener, 4));
    }
}
