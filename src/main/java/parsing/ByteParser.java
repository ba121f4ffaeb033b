/*
 * Reads big-endian values and zero-terminated UTF-8 strings from a byte array, and stops at a
 * limit that the inherited reset sets.
 */
package parsing;

import java.nio.charset.StandardCharsets;

import mediautil.ByteReader;

/**
 * The ExoPlayer 2 ParsableByteArray: a big-endian reader over data up to limit.
 */
public final class ByteParser extends ByteReader {
    public ByteParser(byte[] data, int limit) {
        reset(data, limit);
    }

    /**
     * Reads UTF-8 up to the next 0 byte (or limit) and steps over the 0; null when nothing is left.
     */
    public String readNullTerminatedString() {
        if (bytesLeft() == 0) {
            return null;
        }
        int end = position;
        while (end < limit && data[end] != 0) {
            end++;
        }
        String text = new String(data, position, end - position, StandardCharsets.UTF_8);
        // The parser steps past the 0 only when one was found before the limit. With no
        // terminator, position stops at the limit rather than one past it.
        position = end < limit ? end + 1 : end;
        return text;
    }
}
