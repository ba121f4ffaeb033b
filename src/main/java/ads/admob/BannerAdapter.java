/*
 * Loads a fixed-size Ad Manager banner and exposes its view to the base banner adapter. load
 * builds a new view, connects an AdMobListener of kind 0 and a paid-event listener back to this
 * adapter, and then requests an ad. destroy releases the view.
 */
package ads.admob;

import android.content.Context;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.admanager.AdManagerAdView;

import io.bidmachine.AdsFormat;
import io.bidmachine.protobuf.Waterfall;
import io.bidmachine.w0_2;

import mediation.AdRequestContext;
import mediation.BaseBannerAdapter;
import render.AdRenderState;
import waterfall.AdLoadListener;

public final class BannerAdapter extends BaseBannerAdapter
{
	public final AdSize adSize;
	/**
	 * Null until load runs and again after destroy, so getAdView can return null.
	 */
	public AdManagerAdView adView;

	public BannerAdapter(AdRenderState adRenderState,
						 AdRequestContext adContext,
						 AdsFormat adsFormat,
						 Waterfall.Configuration.AdUnit adUnit,
						 w0_2 loadCallback,
						 AdSize adSize)
	{
		super(adRenderState, adContext, adsFormat, adUnit, loadCallback);
		this.adSize = adSize;
	}

	@Override
	public final AdManagerAdView getAdView()
	{
		return adView;
	}

	@Override
	public final void load(Context context, AdLoadListener listener)
	{
		// The view fills its parent; the creative size comes from adSize, which is applied before
		// the request.
		this.adView = new AdManagerAdView(context);
		adView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
														  ViewGroup.LayoutParams.MATCH_PARENT));
		this.adView.setAdUnitId(adUnit.getAdUnitId());
		this.adView.setAdListener(new AdMobListener(0, this, listener));
		this.adView.setOnPaidEventListener(new BannerPaidEventListener(this));

		// The size has to be on the view before loadAd, because the SDK needs a size on the view
		// when the ad is requested.
		this.adView.setAdSize(this.adSize);
		this.adView.loadAd(AdRequestBuilder.build(this.adUnit));
	}

	@Override
	public final void destroy()
	{
		if(this.adView != null)
		{
			// The paid listener is detached before destroy so that no revenue event reaches this
			// adapter after teardown.
			this.adView.setOnPaidEventListener(null);
			this.adView.destroy();
			this.adView = null;
		}
	}
}
