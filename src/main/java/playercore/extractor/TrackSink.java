package playercore.extractor;

/**
 * A track an extractor of the playercore copy writes samples to (media3 TrackOutput).
 */
public interface TrackSink {
}
