/*
 * Tests whether a media-metrics log session id names a real session rather than the none sentinel.
 */
package playback;

import android.media.metrics.LogSessionId;

public final class AudioUtils {
    /**
     * True when the id names a session, that is, when it is not LOG_SESSION_ID_NONE.
     */
    public static boolean isValidSessionId(LogSessionId id) {
        return !LogSessionId.LOG_SESSION_ID_NONE.equals(id);
    }
}
