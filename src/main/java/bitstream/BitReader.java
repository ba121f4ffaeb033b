/*
 * Reads fixed-width fields from a byte array, most significant bit first. byteOffset and bitOffset
 * together point at the next bit. reset rewinds both to the start of new data, and readBits takes
 * one bit at a time, advancing through skipBits.
 */
package bitstream;

/**
 * Big-endian bit reader over a byte array (media3 ParsableBitArray).
 */
public final class BitReader {
    public byte[] data;
    private int byteOffset;
    private int bitOffset;

    public BitReader(int capacity) {
        this.data = new byte[capacity];
    }

    public void reset(byte[] data, int limit) {
        this.data = data;
        this.byteOffset = 0;
        this.bitOffset = 0;
    }

    public void skipBits(int numBits) {
        // Whole bytes are carried out of the bit count: at bitOffset 6, skipping 5 bits moves
        // byteOffset by 1 and leaves bitOffset at 3.
        byteOffset += (bitOffset + numBits) / 8;
        bitOffset = (bitOffset + numBits) % 8;
    }

    /**
     * Reads up to 32 bits. A 32-bit read comes back as an int, so its top bit is the sign bit.
     */
    public int readBits(int numBits) {
        int value = 0;
        for (int i = 0; i < numBits; i++) {
            // Takes bit 7 - bitOffset of the current byte and shifts it into the low end of value,
            // so bits read earlier end up more significant.
            value = value << 1 | (data[byteOffset] >> (7 - bitOffset)) & 1;
            skipBits(1);
        }
        return value;
    }
}
