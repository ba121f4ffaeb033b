/*
 * Forwards each interstitial revenue value to its InterstitialAdapter by posting DispatchTask code
 * 8, instead of handling it on the SDK callback.
 */
package ads.admob;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;

import dispatch.DispatchTask;

public final class InterstitialPaidEventListener implements OnPaidEventListener
{
	public final InterstitialAdapter interstitial;

	public InterstitialPaidEventListener(InterstitialAdapter interstitial)
	{
		this.interstitial = interstitial;
	}

	@Override
	public final void onPaidEvent(AdValue value)
	{
		DispatchTask task = new DispatchTask(8, this, value);
		interstitial.post(task);
	}
}
