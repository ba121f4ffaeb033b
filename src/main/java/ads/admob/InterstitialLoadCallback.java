/*
 * Receives the result of an Ad Manager interstitial load and passes it to the owner type that kind
 * names. On success, kinds 0, 4 and default attach a paid-event listener, store the ad on the
 * owner, and then post a task carrying it. Kinds 1 to 3 store the ad, mark the owner loaded and
 * call the w0_2 callback's onAdLoaded at once. On failure, kinds 1 to 3 give a LOAD_FAILED
 * AdError2 to the callback's d method, while the other kinds post a task with the raw error.
 */
package ads.admob;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;

import io.bidmachine.ExpirationHandler;
import io.bidmachine.w0_2;

import adapters.InterstitialAdapterBase;
import gam.InterstitialInternalAd;
import gam.InterstitialPaidListener;
import dispatch.DispatchTask;
import errors.AdError2;
import extraads.ExtraAdTask;
import extraads.ExtraInterstitialAd;
import extraads.ExtraInterstitialPaidListener;
import task.dispatch.DispatchRunnable;

public final class InterstitialLoadCallback extends AdManagerInterstitialAdLoadCallback
{
	/**
	 * Declared as ExpirationHandler.Listener but cast to the concrete owner that kind names. A
	 * mismatched pairing throws ClassCastException in the first callback.
	 */
	public final ExpirationHandler.Listener listener;
	/**
	 * Read only by kinds 1 to 3, as a w0_2. InterstitialAdapter passes its AdLoadListener here,
	 * which kind 0 never reads.
	 */
	public final Object callback;
	public final int kind;

	/**
	 * kind 0 expects an InterstitialAdapter. Kinds 1 to 3 expect an InterstitialAdapterBase with a
	 * w0_2 callback. kind 4 expects an InterstitialInternalAd, and any other value an
	 * ExtraInterstitialAd.
	 */
	public InterstitialLoadCallback(ExpirationHandler.Listener listener,
									Object callback,
									int kind)
	{
		this.kind = kind;
		this.listener = listener;
		this.callback = callback;
	}

	@Override
	public final void onAdFailedToLoad(LoadAdError error)
	{
		switch(kind)
		{
			// Posting DispatchTask 7 handles the failure through the adapter's post instead of
			// inline on the SDK callback.
			case 0:
			{
				((InterstitialAdapter) listener)
						.post(new DispatchTask(7, this, error));
				break;
			}
			case 1:
			{
				AdError2 failError =
						new AdError2(AdError2.LOAD_FAILED,
									 error.getCode(),
									 error.getMessage());
				((w0_2) callback)
						.d(failError);
				break;
			}
			case 2:
			{
				AdError2 failError =
						new AdError2(AdError2.LOAD_FAILED,
									 error.getCode(),
									 error.getMessage());
				((w0_2) callback)
						.d(failError);
				break;
			}
			case 3:
			{
				AdError2 failError =
						new AdError2(AdError2.LOAD_FAILED,
									 error.getCode(),
									 error.getMessage());
				((w0_2) callback)
						.d(failError);
				break;
			}
			case 4:
			{
				((InterstitialInternalAd) listener)
						.post(new DispatchRunnable(25, this, error));
				break;
			}
			default:
			{
				((ExtraInterstitialAd) listener)
						.post(new ExtraAdTask(2, this, error));
				break;
			}
		}
	}

	@Override
	public final void onAdLoaded(AdManagerInterstitialAd interstitialAd)
	{
		switch(kind)
		{
			case 0:
			{
				// The paid listener and the stored ad are in place before the task is posted, so
				// code run by that task already sees adManagerAd and receives revenue events.
				interstitialAd.setOnPaidEventListener(new InterstitialPaidEventListener(
						((InterstitialAdapter) listener)));
				((InterstitialAdapter) listener)
						.adManagerAd = interstitialAd;
				((InterstitialAdapter) listener)
						.post(new DispatchTask(6, this, interstitialAd));
				break;
			}
			// The ad is stored before notifyLoaded, so the owner already holds it when it reports
			// loaded and the callback's onAdLoaded follows.
			case 1:
			{
				((InterstitialAdapterBase) listener)
						.ad = interstitialAd;
				((InterstitialAdapterBase) listener)
						.notifyLoaded();
				(((w0_2) callback))
						.onAdLoaded();
				break;
			}
			case 2:
			{
				((InterstitialAdapterBase) listener)
						.ad = interstitialAd;
				((InterstitialAdapterBase) listener)
						.notifyLoaded();
				(((w0_2) callback))
						.onAdLoaded();
				break;
			}
			case 3:
			{
				((InterstitialAdapterBase) listener)
						.ad = interstitialAd;
				((InterstitialAdapterBase) listener)
						.notifyLoaded();
				(((w0_2) callback))
						.onAdLoaded();
				break;
			}
			case 4:
			{
				// Uses the same order as kind 0, with the internal ad's paid listener and
				// DispatchRunnable 24.
				interstitialAd.setOnPaidEventListener(new InterstitialPaidListener(((InterstitialInternalAd) listener)));
				((InterstitialInternalAd) listener)
						.ad = interstitialAd;
				((InterstitialInternalAd) listener).post(new DispatchRunnable(24, this, interstitialAd));
				break;
			}
			default:
			{
				// Uses the same order again for the extra interstitial, posting ExtraAdTask 3.
				interstitialAd.setOnPaidEventListener(new ExtraInterstitialPaidListener(((ExtraInterstitialAd) listener)));
				((ExtraInterstitialAd) listener)
						.ad = interstitialAd;
				((ExtraInterstitialAd) listener).post(new ExtraAdTask(3, this, interstitialAd));
				break;
			}
		}
	}
}
