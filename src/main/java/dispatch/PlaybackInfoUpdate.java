/*
 * The fields are plain and mutable; except for the playback info given to the constructor, they
 * start at zero or false.
 */
package dispatch;

/** What the playback thread hands the player in one update (media3 PlaybackInfoUpdate). */
public class PlaybackInfoUpdate {
    /** A player.PlaybackState. */
    public Object playbackInfo;
    public int operationAcks;
    public boolean positionDiscontinuity;
    public int discontinuityReason;

    public PlaybackInfoUpdate(Object playbackInfo) {
        this.playbackInfo = playbackInfo;
    }
}
