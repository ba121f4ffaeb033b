/*
 * Gives the analytics queue tracker read access to the player's current timeline and the index of
 * its playing period.
 */
package app.dispatch;

import com.google.android.exoplayer2.Timeline;

/** The ExoPlayer2 player as the analytics queue tracker sees it. */
public interface RequestContext {
    /** The player's current timeline. */
    Timeline getSnapshot();

    int getCurrentPeriodIndex();
}
