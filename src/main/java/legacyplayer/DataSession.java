package legacyplayer;

/**
 * A data session of the ExoPlayer 2 copy.
 */
public interface DataSession {
}
