/*
 * Subclasses supply refresh. syncedTime starts as C.TIME_UNSET, so readers must test for that
 * value before using it as an offset.
 */
package session;

import androidx.media3.common.C;

/**
 * A live stream source kept in step with the server clock: syncedTime is the clock offset (unset when not synced), and
 * refresh re-processes its manifest with it.
 */
public abstract class PlaybackSession {
    public long syncedTime = C.TIME_UNSET;

    public abstract void refresh(boolean scheduleRefresh);
}
