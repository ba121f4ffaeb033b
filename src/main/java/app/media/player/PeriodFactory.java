/*
 * Builds an IdFetchTask from a MediaItem through its single method.
 */
package app.media.player;

import player.MediaItem;

public interface PeriodFactory {
    IdFetchTask createPeriod(MediaItem mediaItem);
}
