/*
 * An extractor calls track for each stream, calls endTracks once all are declared, and hands over
 * a seek map.
 */
package videocore.extractor;

/**
 * Where an extractor of the videocore copy puts its tracks and seek map (media3 ExtractorOutput).
 */
public interface MediaOutput {
    MediaTrack track(int id, int type);

    void endTracks();

    void seekMap(MediaSeekMap seekMap);
}
