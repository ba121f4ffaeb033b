/*
 * Loads and shows an Ad Manager interstitial. load passes the request to the SDK with an
 * InterstitialLoadCallback of kind 0, which stores the ad in adManagerAd on success. show uses
 * that stored ad, or reports a show failure when it is absent. destroy detaches the callbacks and
 * drops the reference.
 */
package ads.admob;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;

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

public final class InterstitialAdapter extends BaseInterstitialAdapter
{
	/**
	 * Written by InterstitialLoadCallback when a load succeeds; null before that and after
	 * destroy.
	 */
	public AdManagerInterstitialAd adManagerAd;

	public InterstitialAdapter(AdRenderState adRenderState,
							   AdRequestContext adContext,
							   AdsFormat adsFormat,
							   Waterfall.Configuration.AdUnit adUnit,
							   w0_2 loadCallback)
	{
		super(adRenderState, adContext, adsFormat, adUnit, loadCallback);
	}

	@Override
	public final void load(Context context, AdLoadListener listener)
	{
		AdManagerInterstitialAd.load(context,
									 adUnit.getAdUnitId(),
									 AdRequestBuilder.build(adUnit),
									 new InterstitialLoadCallback(this, listener, 0));
	}

	@Override
	public final void show(Activity activity, AdShowCallback adCallback)
	{
		if(adManagerAd != null)
		{
			// The callback is attached just before show, so the full-screen events of this display
			// reach the adCallback given here.
			adManagerAd.setFullScreenContentCallback(new FullScreenCallback(adCallback, 0));
			adManagerAd.show(activity);
		}
		else
		{
			// Without a loaded ad, the failure goes through the same processShowFail route that
			// SDK show errors use.
			AdError2 error =
					AdError2
							.withMessage("Internal GAM interstitial object is null or not loaded");
			((AdProcessHolder) ((AdEventListener) adCallback).wrapper).callback
					.processShowFail(error);
		}
	}

	@Override
	public final void destroy()
	{
		if(this.adManagerAd != null)
		{
			this.adManagerAd.setFullScreenContentCallback(null);
			this.adManagerAd.setOnPaidEventListener(null);
			this.adManagerAd = null;
		}
	}
}
