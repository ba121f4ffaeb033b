/*
 * Tracks one ad's OMID session and forwards VAST errors to it through a posted task instead of
 * calling the session directly.
 */
package measurement;

import android.util.Log;

import com.iab.omid.library.appodeal.adsession.AdSession;
import com.iab.omid.library.appodeal.adsession.ErrorType;

import errors.IabError;
import tracking.VastTracker;
import util.MainThreadDispatcher;
import vast.core.MultiTaskRunnable;

/** The OMID measurement of one VAST ad; null session until measurement starts. */
public class VastOmidTracker extends VastTracker {
    public AdSession adSession;

    /** The VAST error goes to the OMID session as a video error, on the main thread (MultiTaskRunnable 3). */
    public void onError(IabError error) {
        // String.valueOf gives the text null for a null error, so a null error doesn't throw here.
        MainThreadDispatcher.post(new MultiTaskRunnable(this, ErrorType.VIDEO, String.valueOf(error), 3));
    }

    public static void logEvent(String event) {
        Log.d("VastOmidTracker", "OMID " + event);
    }
}
