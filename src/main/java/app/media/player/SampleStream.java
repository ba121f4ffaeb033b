package app.media.player;

/**
 * A stream of samples of one selected track.
 */
public interface SampleStream {
}
