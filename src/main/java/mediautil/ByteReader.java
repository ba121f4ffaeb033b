/*
 * Sequential big-endian reader: every read takes bytes at position and advances it, and wider
 * values are assembled from narrower reads. reset installs a new array and limit and rewinds to 0.
 * Reads never compare position with limit; only bytesLeft uses limit, and the array's own bounds
 * are the only hard stop.
 */
package mediautil;

import java.nio.charset.Charset;

/**
 * Big-endian reader over a byte array, from position up to limit (media3 ParsableByteArray).
 */
public class ByteReader {
    public byte[] data;
    public int position;
    public int limit;

    public ByteReader() {
        // Starts with an empty array, so bytesLeft is 0 until reset is called.
        this(new byte[0]);
    }

    public ByteReader(byte[] data) {
        // By default, limit is the whole array length.
        reset(data, data.length);
    }

    public final void reset(byte[] data, int limit) {
        this.data = data;
        this.limit = limit;
        this.position = 0;
    }

    public final int bytesLeft() {
        return limit - position;
    }

    public final void skipBytes(int count) {
        // Moves the cursor without bounds checks; a negative count moves it back.
        position += count;
    }

    public final int readUnsignedByte() {
        // The mask turns a signed byte such as -1 into 255.
        return data[position++] & 0xFF;
    }

    public final int readUnsignedShort() {
        // Java evaluates left to right, so the first byte read is the high one: bytes 0x12, 0x34
        // give 0x1234.
        return readUnsignedByte() << 8 | readUnsignedByte();
    }

    public final long readUnsignedInt() {
        // The cast to long comes before the shift, so FF FF FF FF reads as 4294967295 rather than
        // -1.
        return (long) readUnsignedShort() << 16 | readUnsignedShort();
    }

    public final long readLong() {
        // The high bit of the first 32-bit half becomes the sign bit, so values above
        // Long.MAX_VALUE come out negative.
        return readUnsignedInt() << 32 | readUnsignedInt();
    }

    public final void readBytes(byte[] buffer, int offset, int length) {
        // If the span runs past either array, arraycopy throws and position is left unchanged.
        System.arraycopy(data, position, buffer, offset, length);
        position += length;
    }

    public final String readString(int length, Charset charset) {
        // Decodes exactly length bytes with the given charset, then advances past them.
        String text = new String(data, position, length, charset);
        position += length;
        return text;
    }
}
