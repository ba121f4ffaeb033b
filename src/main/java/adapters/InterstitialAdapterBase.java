/*
 * Holds an interstitial adapter's Ad Manager ad and a loaded flag that notifyLoaded sets. Nothing
 * here clears the flag.
 */
package adapters;

import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;

import io.bidmachine.ExpirationHandler;

/** Base of an interstitial network adapter: the loaded ad and its load state. */
public abstract class InterstitialAdapterBase implements ExpirationHandler.Listener {
    public AdManagerInterstitialAd ad;
    public boolean loaded;

    public void notifyLoaded() {
        loaded = true;
    }
}
