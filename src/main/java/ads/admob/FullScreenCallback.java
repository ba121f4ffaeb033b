/*
 * Relays full-screen show events from the SDK to the mediation show callback. Every kind takes the
 * same path. Dismissal finishes and then closes the ad process. A show failure becomes a
 * SHOW_FAILED AdError2 passed to processShowFail. Impressions and clicks go straight to the
 * AdEventListener. adCallback must be an AdEventListener whose wrapper is an AdProcessHolder, or
 * the casts fail.
 */
package ads.admob;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import errors.AdError2;
import mediation.AdEventListener;
import mediation.AdShowCallback;
import process.AdProcessHolder;

public final class FullScreenCallback extends FullScreenContentCallback
{
	public final AdShowCallback adCallback;
	/**
	 * InterstitialAdapter passes 0 here. None of the methods behave differently for different
	 * values.
	 */
	public final int kind;

	public FullScreenCallback(AdShowCallback adCallback, int kind)
	{
		this.kind = kind;
		this.adCallback = adCallback;
	}

	@Override
	public final void onAdDismissedFullScreenContent()
	{
		switch(kind)
		{
			case 0:
			{
				// processFinished runs before processClosed, so the process is already marked
				// finished when it is reported closed.
				AdEventListener adListener = (AdEventListener) adCallback;
				((AdProcessHolder) adListener.wrapper).callback.processFinished();
				((AdProcessHolder) adListener.wrapper).callback.processClosed();
				break;
			}
			case 1:
			{
				AdEventListener adListener = (AdEventListener) adCallback;
				((AdProcessHolder) adListener.wrapper).callback.processFinished();
				((AdProcessHolder) adListener.wrapper).callback.processClosed();
				break;
			}
			default:
			{
				AdEventListener adListener = (AdEventListener) adCallback;
				((AdProcessHolder) adListener.wrapper).callback.processFinished();
				((AdProcessHolder) adListener.wrapper).callback.processClosed();
				break;
			}
		}
	}

	@Override
	public final void onAdFailedToShowFullScreenContent(AdError error)
	{
		// The SDK code and message are kept in an AdError2 marked SHOW_FAILED.
		switch(kind)
		{
			case 0:
			{
				AdError2 failError =
						new AdError2(AdError2.SHOW_FAILED,
									 error.getCode(),
									 error.getMessage());
				((AdProcessHolder) ((AdEventListener) adCallback).wrapper).callback
						.processShowFail(failError);
				break;
			}
			case 1:
			{
				AdError2 failError =
						new AdError2(AdError2.SHOW_FAILED,
									 error.getCode(),
									 error.getMessage());
				((AdProcessHolder) ((AdEventListener) adCallback).wrapper).callback
						.processShowFail(failError);
				break;
			}
			default:
			{
				AdError2 failError =
						new AdError2(AdError2.SHOW_FAILED,
									 error.getCode(),
									 error.getMessage());
				((AdProcessHolder) ((AdEventListener) adCallback).wrapper).callback
						.processShowFail(failError);
				break;
			}
		}
	}

	@Override
	public final void onAdImpression()
	{
		switch(kind)
		{
			// Impressions and clicks are reported immediately on the SDK callback, with no posted
			// task, unlike the load and paid-event paths.
			case 0:
			{
				((AdEventListener) adCallback).impressed();
				break;
			}
			case 1:
			{
				((AdEventListener) adCallback).impressed();
				break;
			}
			default:
			{
				((AdEventListener) adCallback).impressed();
				break;
			}
		}
	}

	@Override
	public final void onAdClicked()
	{
		switch(kind)
		{
			case 0:
			{
				((AdEventListener) adCallback).clicked();
				break;
			}
			case 1:
			{
				((AdEventListener) adCallback).clicked();
				break;
			}
			default:
			{
				((AdEventListener) adCallback).clicked();
				break;
			}
		}
	}
}
