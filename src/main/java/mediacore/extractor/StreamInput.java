/*
 * Declares the read and peek operations an extractor uses; each boolean overload adds an
 * allowEndOfInput flag.
 */
package mediacore.extractor;

/**
 * Input an extractor reads from (media3 ExtractorInput): reads advance the position, peeks look ahead without moving
 * it until the peek position is reset.
 */
public interface StreamInput {
    void peekFully(byte[] target, int offset, int length);

    boolean peekFully(byte[] target, int offset, int length, boolean allowEndOfInput);

    void advancePeekPosition(int length);

    void resetPeekPosition();

    /**
     * In DefaultStreamInput, this is the read position plus the peek offset.
     */
    long getPeekPosition();

    long getPosition();

    int read(byte[] target, int offset, int length);

    void readFully(byte[] target, int offset, int length);

    boolean readFully(byte[] target, int offset, int length, boolean allowEndOfInput);

    void skipFully(int length);

    long getLength();
}
