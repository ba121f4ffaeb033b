/*
 * Process-wide static state: the OMID Partner, and an atomic active flag shared by all threads.
 */
package omid;

import com.iab.omid.library.appodeal.adsession.Partner;

import java.util.concurrent.atomic.AtomicBoolean;

/** The OMID partner of the SDK, set once OMID is activated (TaskRunnable case 11). */
public final class OmidManager {
    public static Partner partner;
    public static final AtomicBoolean active = new AtomicBoolean();
}
