/*
 * Receives the result of a rewarded ad load and passes it to the owner type that kind names. On
 * success, kinds 0, 4 and default attach a paid-event listener, store the RewardedAd on the owner,
 * and then post a task carrying it. Kinds 1 to 3 store the ad, mark the owner loaded and call the
 * w0_2 callback directly. On failure, kinds 1 to 3 hand a LOAD_FAILED AdError2 to the callback's d
 * method, while the other kinds post a task with the raw LoadAdError.
 */
package ads.admob;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import io.bidmachine.ExpirationHandler;
import io.bidmachine.w0_2;

import adapters.RewardedAdapterBase;
import gam.RewardedInternalAd;
import gam.RewardedPaidListener;
import dispatch.DispatchTask;
import errors.AdError2;
import extraads.ExtraAdTask;
import extraads.ExtraRewardedAd;
import extraads.ExtraRewardedPaidListener;
import task.dispatch.DispatchRunnable;

public final class RewardedLoadCallback extends RewardedAdLoadCallback
{
	/**
	 * Cast to the owner type that kind names, so the kind given at construction must match the
	 * object passed here.
	 */
	public final ExpirationHandler.Listener listener;
	/**
	 * Only kinds 1 to 3 read this, as a w0_2; the other kinds ignore it.
	 */
	public final Object callback;
	public final int kind;

	/**
	 * kind 0 expects a RewardedAdapter. Kinds 1 to 3 expect a RewardedAdapterBase with a w0_2
	 * callback. kind 4 expects an RewardedInternalAd, and any other value an ExtraRewardedAd.
	 */
	public RewardedLoadCallback(ExpirationHandler.Listener listener,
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
			// Kind 0 posts DispatchTask 9 to RewardedAdapter instead of reporting the failure
			// inline.
			case 0:
			{
				((RewardedAdapter) listener)
						.post(new DispatchTask(9, this, error));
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
				((RewardedInternalAd) listener)
						.post(new DispatchRunnable(27, this, error));
				break;
			}
			default:
			{
				((ExtraRewardedAd) listener)
						.post(new ExtraAdTask(6, this, error));
				break;
			}
		}
	}

	@Override
	public final void onAdLoaded(RewardedAd ad)
	{
		switch(kind)
		{
			case 0:
			{
				// The paid listener and the stored rewardedAd are set before DispatchTask 10 is
				// posted, so the posted work finds the ad already in place.
				ad.setOnPaidEventListener(new RewardedPaidEventListener(
						((RewardedAdapter) listener)));
				((RewardedAdapter) listener)
						.rewardedAd = ad;
				((RewardedAdapter) listener)
						.post(new DispatchTask(10, this, ad));
				break;
			}
			// Setting ad before notifyLoaded keeps the owner holding the RewardedAd when it
			// reports the load.
			case 1:
			{
				((RewardedAdapterBase) listener)
						.ad = ad;
				((RewardedAdapterBase) listener)
						.notifyLoaded();
				(((w0_2) callback))
						.onAdLoaded();
				break;
			}
			case 2:
			{
				((RewardedAdapterBase) listener)
						.ad = ad;
				((RewardedAdapterBase) listener)
						.notifyLoaded();
				(((w0_2) callback))
						.onAdLoaded();
				break;
			}
			case 3:
			{
				((RewardedAdapterBase) listener)
						.ad = ad;
				((RewardedAdapterBase) listener)
						.notifyLoaded();
				(((w0_2) callback))
						.onAdLoaded();
				break;
			}
			case 4:
			{
				// Same order as kind 0, using the internal ad's listener and DispatchRunnable 28.
				ad.setOnPaidEventListener(new RewardedPaidListener(((RewardedInternalAd) listener)));
				((RewardedInternalAd) listener)
						.ad = ad;
				((RewardedInternalAd) listener).post(new DispatchRunnable(28, this, ad));
				break;
			}
			default:
			{
				// Same order for the extra rewarded ad, posting ExtraAdTask 5.
				ad.setOnPaidEventListener(new ExtraRewardedPaidListener(((ExtraRewardedAd) listener)));
				((ExtraRewardedAd) listener)
						.ad = ad;
				((ExtraRewardedAd) listener).post(new ExtraAdTask(5, this, ad));
				break;
			}
		}
	}
}
