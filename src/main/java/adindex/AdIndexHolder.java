/*
 * Carries the countdown length, in seconds, for an ad screen's close button.
 */
package adindex;

/** Where an ad screen's countdown starts: seconds until it may be closed. */
public final class AdIndexHolder {
    public final int delaySeconds;

    public AdIndexHolder(int delaySeconds) {
        this.delaySeconds = delaySeconds;
    }
}
