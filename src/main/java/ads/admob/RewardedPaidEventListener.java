/*
 * Forwards each rewarded-ad revenue value to its RewardedAdapter by posting DispatchTask code 11,
 * off the SDK callback.
 */
package ads.admob;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;

import dispatch.DispatchTask;

public final class RewardedPaidEventListener implements OnPaidEventListener
{
	public final RewardedAdapter rewarded;

	public RewardedPaidEventListener(RewardedAdapter rewarded)
	{
		this.rewarded = rewarded;
	}

	@Override
	public final void onPaidEvent(AdValue value)
	{
		DispatchTask task = new DispatchTask(11, this, value);
		rewarded.post(task);
	}
}
