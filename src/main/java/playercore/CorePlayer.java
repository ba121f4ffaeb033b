package playercore;

/**
 * A player of the playercore copy.
 */
public interface CorePlayer {
}
