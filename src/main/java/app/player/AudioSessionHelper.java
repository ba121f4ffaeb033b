package app.player;

import android.media.AudioTrack;
import android.media.metrics.LogSessionId;

public abstract class AudioSessionHelper {
    /**
     * Reads the log session id from the holder's session info, so holder.sessionInfo must be
     * non-null.
     */
    public static void applySessionId(AudioTrack track, playback.PlaybackHolder holder) {
        playback.SessionInfo info = holder.sessionInfo;
        LogSessionId none = LogSessionId.LOG_SESSION_ID_NONE;
        if (playback.AudioUtils.isValidSessionId(info.logSessionId)) {
            track.setLogSessionId(info.logSessionId);
        }
    }
}
