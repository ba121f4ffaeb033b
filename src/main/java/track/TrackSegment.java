package track;

/**
 * A group of tracks that carry the same content (media3 TrackGroup).
 */
public final class TrackSegment {
}
