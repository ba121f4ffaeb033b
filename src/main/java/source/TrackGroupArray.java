/*
 * Stores the passed array itself, not a copy, so later writes to that array show here. length is
 * fixed at construction, and get throws outside 0..length-1.
 */
package source;

import track.TrackSegment;

/**
 * The track groups of a period, in order (media3 TrackGroupArray).
 */
public final class TrackGroupArray {
    public final TrackSegment[] groups;
    public final int length;

    public TrackGroupArray(TrackSegment... groups) {
        this.groups = groups;
        this.length = groups.length;
    }

    public TrackSegment get(int index) {
        return groups[index];
    }
}
