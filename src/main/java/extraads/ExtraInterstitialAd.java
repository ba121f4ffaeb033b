/*
 * Holds a loaded interstitial and its running revenue, plus a Handler on the main looper;
 * ExtraInterstitialPaidListener adds to revenue through post, so all of its writes happen on that
 * one thread.
 */
package extraads;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;

import io.bidmachine.ExpirationHandler;

/** An interstitial of the third adapter family: the loaded ad and the revenue it earned. */
public class ExtraInterstitialAd implements ExpirationHandler.Listener {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public AdManagerInterstitialAd ad;
    public double revenue;

    public void post(Runnable task) {
        handler.post(task);
    }
}
