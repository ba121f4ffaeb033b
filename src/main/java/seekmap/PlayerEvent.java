/*
 * A single query: the seek points around a time in microseconds.
 */
package seekmap;

/**
 * A seek map: the seek points around a time.
 */
public interface PlayerEvent {
    SeekPoints getSeekPoints(long timeUs);
}
