package mediacore.extractor;

/**
 * A track an extractor writes samples to (media3 TrackOutput).
 */
public interface StreamTrack {
}
