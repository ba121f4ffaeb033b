/*
 * Passes its period uid and window sequence number unchanged to PeriodIdBase; RequestSession
 * matches ids by that uid.
 */
package app.media.source;

import app.media.player.PeriodIdBase;

/** The id of one media period of the ExoPlayer2 copy (MediaSource.MediaPeriodId). */
public final class AdResponse2 extends PeriodIdBase {
    public AdResponse2(Object periodUid, long windowSequenceNumber) {
        super(periodUid, windowSequenceNumber);
    }
}
