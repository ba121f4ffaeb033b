/*
 * Holds a log session id that stays the none sentinel until a session is assigned.
 */
package playback;

import android.media.metrics.LogSessionId;

/**
 * The player's log session id for media metrics (API 31 and later).
 */
public final class SessionInfo {
    public LogSessionId logSessionId = LogSessionId.LOG_SESSION_ID_NONE;
}
