/*
 * Forwards each revenue value the SDK reports for a banner to its BannerAdapter by posting
 * DispatchTask code 5, instead of handling it on the SDK callback.
 */
package ads.admob;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;

import dispatch.DispatchTask;

public final class BannerPaidEventListener implements OnPaidEventListener
{
	public final BannerAdapter bannerAdapter;

	public BannerPaidEventListener(BannerAdapter bannerAdapter)
	{
		this.bannerAdapter = bannerAdapter;
	}

	@Override
	public final void onPaidEvent(AdValue value)
	{
		DispatchTask task = new DispatchTask(5, this, value);
		bannerAdapter.post(task);
	}
}
