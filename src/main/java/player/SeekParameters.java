package player;

/**
 * How far a seek may move from the requested position to land on a sync point.
 */
public final class SeekParameters {
}
