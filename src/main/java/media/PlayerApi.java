package media;

/**
 * A media player.
 */
public interface PlayerApi {
}
