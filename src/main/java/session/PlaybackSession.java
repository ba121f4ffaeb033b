package session;

/**
 * A live stream source kept in step with the server clock: syncedTime is the clock offset (unset when not synced), and
 * refresh re-processes its manifest with it.
 */
public abstract class PlaybackSession {
    public long syncedTime = -9223372036854775807L;

    public abstract void refresh(boolean scheduleRefresh);
}
