/*
 * Per-ad OMID measurement state: the ad view, held both strongly and by weak reference, and its
 * AdSession; it logs events under a fixed tag and reports a fixed destroy delay.
 */
package omid;

import android.util.Log;
import android.view.View;

import com.iab.omid.library.appodeal.adsession.AdSession;

import java.lang.ref.WeakReference;

/** The OMID measurement of one ad view. */
public class OmidAdTracker {
    /** OM SDK asks to keep the ad view alive for a second after the session is finished. */
    private static final long DESTROY_DELAY_MS = 1000L;

    public View adView;
    public WeakReference<View> adViewRef;
    public AdSession adSession;

    public void logEvent(String event) {
        Log.d("OmidAdTracker", "OMID " + event);
    }

    public long getDestroyDelay() {
        return DESTROY_DELAY_MS;
    }
}
