package videocore.extractor;

/**
 * A track an extractor of the videocore copy writes samples to (media3 TrackOutput).
 */
public interface MediaTrack {
}
