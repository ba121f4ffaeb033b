/*
 * Its one period is reused, and overwritten, by every findCurrentPeriod lookup.
 */
package app.product;

import androidx.media3.common.Timeline;

/** The scratch period the media3 queue tracker reads timeline periods into. */
public final class ProductConfig {
    public final Timeline.Period period = new Timeline.Period();
}
