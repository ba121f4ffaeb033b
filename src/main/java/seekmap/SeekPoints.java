/*
 * An immutable pair of seek points. The constructor takes them as given and checks nothing about
 * their order.
 */
package seekmap;

/**
 * The seek points at or before (first) and after (second) a time; both are the same point for an exact match.
 */
public final class SeekPoints {
    public final SeekPoint first;
    public final SeekPoint second;

    public SeekPoints(SeekPoint first, SeekPoint second) {
        this.first = first;
        this.second = second;
    }
}
