/*
 * Connects the Google Mobile Ads SDK to the mediation layer as an AdNetworkAdapter. isConfigured
 * treats the network as usable only when the manifest carries a non-empty application ID and the
 * SDK classes can be loaded. initialize and getVersion delegate to MobileAds. createAd turns each
 * supported AdsFormat into an interstitial, rewarded or fixed-size banner adapter, and each of
 * these receives the same render state, request context, ad unit and load callback.
 */
package ads.admob;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VersionInfo;

import io.bidmachine.AdsFormat;
import io.bidmachine.protobuf.Waterfall;
import io.bidmachine.w0_2;

import mediation.AdRequestContext;
import network.AdNetworkAdapter;
import render.AdRenderState;
import version.AdVersion;
import waterfall.InternalAd;

public final class AdMobAdapter extends AdNetworkAdapter
{
	public AdMobAdapter(int i, AdVersion version)
	{
		super(i, version);
	}


	@Override
	public final boolean isConfigured(Context context)
	{
		// This stays false if the package lookup throws or if the metadata bundle or the ID entry
		// is missing or empty. Any exception from the lookup is swallowed, so a misconfigured app
		// reports "not configured" instead of crashing.
		boolean hasAppId = false;
		try
		{
			Bundle bundle = context.getPackageManager()
								   .getApplicationInfo(context.getPackageName(),
													   PackageManager.GET_META_DATA).metaData;
			if(bundle != null)
			{
				hasAppId = !TextUtils.isEmpty(bundle
													  .getString("com.google.android.gms.ads.APPLICATION_ID"));
			}
		}
		catch(Exception e) { }


		if(hasAppId)
		{
			// Reading a field of the SDK checks that its classes are present
			boolean hasAdMobClass = false;
			// LinkageError is caught next to Exception because a class missing at runtime surfaces
			// as NoClassDefFoundError, which is a LinkageError and not an Exception.
			try
			{
				int probe = com.google.android.gms.ads.admanager.AdManagerAdView.b;
				hasAdMobClass = true;
			}
			catch(Exception | LinkageError ignored) { }


			if(hasAdMobClass)
			{
				return true;
			}
		}
		return false;
	}


	@Override
	public final void initialize(Context ctx)
	{
		MobileAds.initialize(ctx);
	}


	@Override
	public final AdVersion getVersion()
	{
		VersionInfo version = MobileAds.getVersion();
		// Only major, minor and micro are kept. For example, SDK version 22.1.0 becomes
		// AdVersion(22, 1, 0).
		return new AdVersion(version.getMajorVersion(),
							 version.getMinorVersion(),
							 version.getMicroVersion());
	}


	@Override
	public final InternalAd createAd(AdRenderState renderData,
									 AdRequestContext request,
									 AdsFormat fmt,
									 Waterfall.Configuration.AdUnit adUnit,
									 w0_2 loadCallback)
	{
		switch(fmt)
		{
			case Interstitial:
			case InterstitialStatic:
			case InterstitialVideo:
				return new InterstitialAdapter(renderData,
											   request,
											   fmt,
											   adUnit,
											   loadCallback);
			case Rewarded:
			case RewardedStatic:
			case RewardedVideo:
				return new RewardedAdapter(renderData,
										   request,
										   fmt,
										   adUnit,
										   loadCallback);
			// Plain Banner and Banner_320x50 both use the standard 320x50 BANNER size.
			// Banner_728x90 maps to LEADERBOARD and Banner_300x250 to MEDIUM_RECTANGLE.
			case Banner:
			case Banner_320x50:
				return new BannerAdapter(renderData,
										 request,
										 fmt,
										 adUnit,
										 loadCallback,
										 AdSize.BANNER);
			case Banner_728x90:
				return new BannerAdapter(renderData,
										 request,
										 fmt,
										 adUnit,
										 loadCallback,
										 AdSize.LEADERBOARD);
			case Banner_300x250:
				return new BannerAdapter(renderData,
										 request,
										 fmt,
										 adUnit,
										 loadCallback,
										 AdSize.MEDIUM_RECTANGLE);
		}


		// Any format not listed above yields null, so callers must be ready for a missing ad.
		return null;
	}
}
