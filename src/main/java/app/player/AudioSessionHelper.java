/*
 * Copies the playback holder's log session id onto an AudioTrack, but only when that id passes the
 * validity check.
 */
package app.player;

import android.media.AudioTrack;

public abstract class AudioSessionHelper {
    public static void applySessionId(AudioTrack track, playback.PlaybackHolder holder) {
        playback.SessionInfo info = holder.sessionInfo;
        if (playback.AudioUtils.isValidSessionId(info.logSessionId)) {
            track.setLogSessionId(info.logSessionId);
        }
    }
}
