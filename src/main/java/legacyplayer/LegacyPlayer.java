package legacyplayer;

import playback.StreamPlayer;

/**
 * The ExoPlayer 2 player, which seeks by itself.
 */
public interface LegacyPlayer extends StreamPlayer {
    /**
     * Seeks to a position (ms, -9223372036854775807 for the default) in a window; repeatCurrent marks a restart of the
     * current item.
     */
    void seekTo(int windowIndex, long positionMs, boolean repeatCurrent);
}
