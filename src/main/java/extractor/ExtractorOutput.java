/*
 * Maps a track's id and type to the TrackOutput that receives its format.
 */
package extractor;

/** Hands out the output of each track an extractor finds (media3 ExtractorOutput role). */
public interface ExtractorOutput {
    TrackOutput track(int id, int type);
}
