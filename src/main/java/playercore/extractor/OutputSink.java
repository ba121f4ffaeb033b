/*
 * Collects what an extractor finds: tracks opened by id and type, the end of tracks, and a seek
 * map.
 */
package playercore.extractor;

/**
 * Where an extractor of the playercore copy puts its tracks and seek map (media3 ExtractorOutput).
 */
public interface OutputSink {
    TrackSink openTrack(int id, int type);

    void endTracks();

    void seekMap(PlayerEvent seekMap);
}
