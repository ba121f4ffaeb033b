/*
 * Routes Google ad-listener callbacks to one of several adapter types, chosen by the kind fixed at
 * construction. Each override switches on kind and casts adapter and listener to the types that
 * kind expects. It then does one of four things: posts a task to the adapter, calls the w0_2
 * callback directly, forwards to a MediationNativeListener, or notifies the adapter's event sink.
 * zza, zzb and zzc cast without checking kind, so they assume the kind 1 pairing. A wrong
 * kind/object pairing fails with ClassCastException at the first callback that casts.
 */
package ads.admob;

import com.google.ads.mediation.AbstractAdViewAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.zzd;
import com.google.android.gms.ads.formats.zze;
import com.google.android.gms.ads.formats.zzg;
import com.google.android.gms.ads.mediation.MediationNativeListener;
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper;
import com.google.android.gms.internal.ads.zzbmk;

import io.bidmachine.w0_2;

import adapters.NativeAdapterBase;
import gam.ViewInternalAd;
import dispatch.DispatchTask;
import errors.AdError2;
import events.NativeEventListener;
import events.NativeEventSink;
import extraads.ExtraAdTask;
import extraads.ExtraBannerAd;
import mediation.AdEventListener;
import mediation.AdEventSink;
import runnables.ListenerRunnable;
import task.dispatch.DispatchRunnable;

public final class AdMobListener extends AdListener implements zzg, zze, zzd
{
	/**
	 * Untyped so that one class can hold a w0_2, a MediationNativeListener or the AdLoadListener
	 * passed by BannerAdapter, depending on kind.
	 */
	public final Object listener;
	public final Object adapter;
	// Selects which kind of adapter this listener was created for
	public final int kind;

	/**
	 * kind 0 expects a BannerAdapter. kind 1 expects an AbstractAdViewAdapter with a
	 * MediationNativeListener. Kinds 2 to 4 expect a NativeAdapterBase with a w0_2 listener, 5 an
	 * ViewInternalAd, and any other value an ExtraBannerAd.
	 */
	public AdMobListener(int kind, Object adapter, Object listener)
	{
		this.kind = kind;
		this.adapter = adapter;
		this.listener = listener;
	}

	@Override
	public final void onAdLoaded()
	{
		switch(kind)
		{
			// The banner load is posted as an AdListenerTask instead of being reported inline, so
			// it runs wherever BannerAdapter.post schedules it.
			case 0:
				((BannerAdapter) adapter).post(new AdListenerTask(this, 0));
				break;
			// Kind 1 reports its load from zza together with the mapped native ad, so nothing
			// happens here.
			case 1:
				break;
			// Kinds 2 to 4 act the same way. The adapter is marked loaded before the w0_2 callback
			// hears of the load, so the callback sees a loaded adapter.
			case 2:
				NativeAdapterBase nativeAdapter =
						(NativeAdapterBase) adapter;
				nativeAdapter.notifyLoaded();
				((w0_2) listener)
						.onAdLoaded();
				break;
			case 3:
				(((NativeAdapterBase) adapter))
						.notifyLoaded();
				(((w0_2) listener))
						.onAdLoaded();
				break;
			case 4:
				(((NativeAdapterBase) adapter))
						.notifyLoaded();
				(((w0_2) listener))
						.onAdLoaded();
				break;
			case 5:
				((ViewInternalAd) adapter).post(new ListenerRunnable(this, 2));
				break;
			default:
				((ExtraBannerAd) adapter).post(new ListenerRunnable(this, 3));
				break;
		}
	}

	@Override
	public final void onAdFailedToLoad(LoadAdError error)
	{
		switch(kind)
		{
			case 0:
				((BannerAdapter) adapter).post(new DispatchTask(4, this, error));
				break;
			case 1:
				((MediationNativeListener) listener)
						.onAdFailedToLoad((AbstractAdViewAdapter) adapter,
										  error);
				break;
			// Kinds 2 to 4 wrap the SDK code and message as a LOAD_FAILED AdError2 and hand it
			// synchronously to the callback's d method. Kinds 0, 5 and default instead post a task
			// carrying the raw LoadAdError.
			case 2:
				AdError2 err = new AdError2(AdError2.LOAD_FAILED, error.getCode(), error.getMessage());
				((w0_2) listener)
						.d(err);
				break;
			case 3:
				err = new AdError2(AdError2.LOAD_FAILED, error.getCode(), error.getMessage());
				((w0_2) listener)
						.d(err);
				break;
			case 4:
				err = new AdError2(AdError2.LOAD_FAILED, error.getCode(), error.getMessage());
				((w0_2) listener)
						.d(err);
				break;
			case 5:
				((ViewInternalAd) adapter).post(new DispatchRunnable(22, this, error));
				break;
			default:
				((ExtraBannerAd) adapter).post(new ExtraAdTask(0, this, error));
				break;
		}
	}

	@Override
	public final void onAdOpened()
	{
		// Only kind 1 forwards open events (and, below, close events) to the mediation listener;
		// every other kind ignores them.
		switch(kind)
		{
			case 0:
				break;
			case 1:
				((MediationNativeListener) listener)
						.onAdOpened((AbstractAdViewAdapter) adapter);
				break;
		}
	}

	@Override
	public final void onAdClosed()
	{
		switch(kind)
		{
			case 0:
				break;
			case 1:
				((MediationNativeListener) listener)
						.onAdClosed((AbstractAdViewAdapter) adapter);
				break;
		}
	}

	@Override
	public final void onAdClicked()
	{
		// Each sink is read when the click happens and may be null, in which case the click is
		// dropped. Kind 1 instead forwards the click to the mediation listener, with the adapter
		// as the source.
		switch(kind)
		{
			case 0:
				AdEventSink sink = ((BannerAdapter) adapter).eventSink();
				if(sink != null)
				{
					((AdEventListener) sink).clicked();
				}
				break;
			case 1:
				((MediationNativeListener) listener)
						.onAdClicked((AbstractAdViewAdapter) adapter);
				break;
			case 2:
				NativeEventSink
						sink2 = ((NativeAdapterBase) adapter).eventSink();
				if(sink2 != null)
				{
					((NativeEventListener) sink2).clicked();
				}
				break;
			case 3:
				NativeEventSink
						sink3 = ((NativeAdapterBase) adapter).eventSink();
				if(sink3 != null)
				{
					((NativeEventListener) sink3).clicked();
				}
				break;
			case 4:
				NativeEventSink
						sink4 = ((NativeAdapterBase) adapter).eventSink();
				if(sink4 != null)
				{
					((NativeEventListener) sink4).clicked();
				}
				break;
			case 5:
				AdEventSink sink5 = ((ViewInternalAd) adapter).eventSink();
				if(sink5 != null)
				{
					((AdEventListener) sink5).clicked();
				}
				break;
			default:
				AdEventSink sink6 = ((ExtraBannerAd) adapter).eventSink();
				if(sink6 != null)
				{
					((AdEventListener) sink6).clicked();
				}
				break;
		}
	}

	@Override
	public final void onAdImpression()
	{
		// Impressions take exactly the same routes as clicks, ending in impressed() rather than
		// clicked().
		switch(kind)
		{
			case 0:
				AdEventSink sink = ((BannerAdapter) adapter).eventSink();
				if(sink != null)
				{
					((AdEventListener) sink).impressed();
				}
				break;
			case 1:
				((MediationNativeListener) listener)
						.onAdImpression((AbstractAdViewAdapter) adapter);
				break;
			case 2:
				NativeEventSink
						sink2 = ((NativeAdapterBase) adapter).eventSink();
				if(sink2 != null)
				{
					((NativeEventListener) sink2).impressed();
				}
				break;
			case 3:
				NativeEventSink
						sink3 = ((NativeAdapterBase) adapter).eventSink();
				if(sink3 != null)
				{
					((NativeEventListener) sink3).impressed();
				}
				break;
			case 4:
				NativeEventSink
						sink4 = ((NativeAdapterBase) adapter).eventSink();
				if(sink4 != null)
				{
					((NativeEventListener) sink4).impressed();
				}
				break;
			case 5:
				AdEventSink sink5 = ((ViewInternalAd) adapter).eventSink();
				if(sink5 != null)
				{
					((AdEventListener) sink5).impressed();
				}
				break;
			default:
				AdEventSink sink6 = ((ExtraBannerAd) adapter).eventSink();
				if(sink6 != null)
				{
					((AdEventListener) sink6).impressed();
				}
				break;
		}
	}

	/**
	 * Forwards a custom native ad to the mediation listener's zzc, with the adapter as the source.
	 */
	@Override
	public void zzb(zzbmk customAd)
	{
		((MediationNativeListener) listener).zzc((AbstractAdViewAdapter) adapter, customAd);
	}

	/**
	 * Works like zzb but passes the extra string through to zzd.
	 */
	@Override
	public void zzc(zzbmk customAd, String s)
	{
		((MediationNativeListener) listener)
				.zzd((AbstractAdViewAdapter) adapter, customAd, s);
	}

	@Override
	public void zza(UnifiedNativeAd ad)
	{
		// Each asset of the loaded UnifiedNativeAd is copied into a new mapper, which is then
		// handed to the mediation listener as the loaded ad.
		UnifiedNativeAdMapper mapper = new com.google.ads.mediation.a_2();
		mapper.setHeadline(ad.zza());
		mapper.setImages(ad.zzb());
		mapper.setBody(ad.zzc());
		mapper.setIcon(ad.zzd());
		mapper.setCallToAction(ad.zze());
		mapper.setAdvertiser(ad.zzf());
		mapper.setStarRating(ad.zzg());
		mapper.setStore(ad.zzh());
		mapper.setPrice(ad.zzi());
		mapper.zzb(ad.zzk());
		// Both overrides are true, so the mapper handles impression recording and clicks itself
		// instead of the SDK's default tracking.
		mapper.setOverrideImpressionRecording(true);
		mapper.setOverrideClickHandling(true);
		mapper.zza(ad.zzj());

		((MediationNativeListener) listener).onAdLoaded((AbstractAdViewAdapter) adapter, mapper);
	}
}
