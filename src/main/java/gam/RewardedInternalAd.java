/*
 * Loads one rewarded ad through RewardedAd.load, using the waterfall ad unit's id and a request
 * built from this ad's extras; the callback gets this ad and the waterfall listener. ad stays null
 * until that callback sets it, so reading it before the load ends gives null.
 */
package gam;

import android.content.Context;

import ads.admob.RewardedLoadCallback;

import com.google.android.gms.ads.rewarded.RewardedAd;

import io.bidmachine.ExpirationHandler;
import io.bidmachine.protobuf.Waterfall;

import waterfall.AdLoadListener;
import waterfall.InternalAd;

/** A GAM rewarded ad as a waterfall ad; the load callback stores the loaded ad here. */
public final class RewardedInternalAd extends InternalAd implements ExpirationHandler.Listener {
    public RewardedAd ad;

    public RewardedInternalAd(Waterfall.Configuration.AdUnit adUnit) {
        super(adUnit);
    }

    @Override
    public void load(Context context, AdLoadListener listener) {
        RewardedAd.load(context, adUnit.getAdUnitId(), GamRequests.build(extras), new RewardedLoadCallback(this, listener, 4));
    }
}
