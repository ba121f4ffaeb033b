/*
 * Loads a rewarded Ad Manager ad for a BidMachine waterfall unit and shows it through a
 * full-screen callback. load only starts the request. show needs the ad set by the load callback,
 * and reports a show failure without it. destroy detaches the listeners and drops the ad.
 */
package ads.admob;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.rewarded.RewardedAd;

import io.bidmachine.AdsFormat;
import io.bidmachine.protobuf.Waterfall;
import io.bidmachine.w0_2;

import errors.AdError2;
import mediation.AdEventListener;
import mediation.AdRequestContext;
import mediation.AdShowCallback;
import mediation.BaseInterstitialAdapter;
import process.AdProcessHolder;
import render.AdRenderState;
import waterfall.AdLoadListener;

/** Rewarded twin of InterstitialAdapter; rewardedAd is set by RewardedLoadCallback with kind 0 and cleared by destroy. */
public final class RewardedAdapter extends BaseInterstitialAdapter {
    public RewardedAd rewardedAd;

    public RewardedAdapter(AdRenderState adRenderState, AdRequestContext adContext, AdsFormat adsFormat,
                           Waterfall.Configuration.AdUnit adUnit, w0_2 loadCallback) {
        super(adRenderState, adContext, adsFormat, adUnit, loadCallback);
    }

    @Override
    public void load(Context context, AdLoadListener listener) {
        // The request carries the unit's price floor, built by AdRequestBuilder.
        RewardedAd.load(context, adUnit.getAdUnitId(), AdRequestBuilder.build(adUnit),
                new RewardedLoadCallback(this, listener, 0));
    }

    @Override
    public void show(Activity activity, AdShowCallback adCallback) {
        if (rewardedAd != null) {
            // This is set before show, so every full-screen event of this showing reaches
            // adCallback.
            rewardedAd.setFullScreenContentCallback(new FullScreenCallback(adCallback, 1));
            // The reward is reported with the dismissal (processFinished), as for every full-screen ad.
            rewardedAd.show(activity, reward -> { });
        } else {
            // The failure goes back through the callback's wrapper. An adCallback that is not an
            // AdEventListener throws ClassCastException instead.
            AdError2 error = AdError2.withMessage("Internal GAM rewarded object is null or not loaded");
            ((AdProcessHolder) ((AdEventListener) adCallback).wrapper).callback
                    .processShowFail(error);
        }
    }

    @Override
    public void destroy() {
        if (rewardedAd != null) {
            // After this, the ad no longer calls into this adapter, and a second destroy does
            // nothing.
            rewardedAd.setFullScreenContentCallback(null);
            rewardedAd.setOnPaidEventListener(null);
            rewardedAd = null;
        }
    }
}
