/*
 * Holds a rewarded adapter's ad and loaded flag. notifyLoaded only sets the flag, and nothing here
 * clears it.
 */
package adapters;

import com.google.android.gms.ads.rewarded.RewardedAd;

import io.bidmachine.ExpirationHandler;

/** Base of a rewarded network adapter: the loaded ad and its load state. */
public abstract class RewardedAdapterBase implements ExpirationHandler.Listener {
    public RewardedAd ad;
    public boolean loaded;

    public void notifyLoaded() {
        loaded = true;
    }
}
