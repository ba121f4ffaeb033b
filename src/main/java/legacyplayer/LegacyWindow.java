package legacyplayer;

import media.TimelineWindow;

/**
 * A timeline window of the ExoPlayer 2 copy.
 */
public class LegacyWindow extends TimelineWindow {
}
