/*
 * Holds a loaded rewarded ad and its running revenue, plus a Handler on the main looper;
 * ExtraRewardedPaidListener adds to revenue only through post, so writes stay on that thread.
 */
package extraads;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.rewarded.RewardedAd;

import io.bidmachine.ExpirationHandler;

/** A rewarded ad of the third adapter family: the loaded ad and the revenue it earned. */
public class ExtraRewardedAd implements ExpirationHandler.Listener {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public RewardedAd ad;
    public double revenue;

    public void post(Runnable task) {
        handler.post(task);
    }
}
