/*
 * Receives an extractor's tracks, created by id and type, and its seek map.
 */
package mediacore.extractor;

/**
 * Where an extractor puts its tracks and seek map (media3 ExtractorOutput).
 */
public interface StreamOutput {
    StreamTrack createTrack(int id, int type);

    void endTracks();

    void seekMap(StreamSeekMap seekMap);
}
