/*
 * Declares the loading contract the player uses: ask to keep loading, read the buffered and next
 * load positions, and re-check the buffer.
 */
package app.media.player;

/**
 * A loader that loads media in sequence (media3 SequenceableLoader). Positions are in microseconds, Long.MIN_VALUE when
 * there is nothing more.
 */
public interface SequenceLoader {
    boolean continueLoading(long positionUs);

    long getBufferedPositionUs();

    long getNextLoadPositionUs();

    boolean isLoading();

    void reevaluateBuffer(long positionUs);
}
