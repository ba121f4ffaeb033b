package playercore;

import media.TimelineWindow;

/**
 * A timeline window of the playercore copy.
 */
public class CoreWindow extends TimelineWindow {
}
