/*
 * findCurrentPeriod reads the timeline first, then the current period index, which must fall
 * within it.
 */
package app.product;

import androidx.media3.common.Timeline;

/** The media3 player as the analytics queue tracker sees it. */
public interface ProductRequest {
    /** The player's current timeline. */
    Timeline getSnapshot();

    int getCurrentPeriodIndex();
}
