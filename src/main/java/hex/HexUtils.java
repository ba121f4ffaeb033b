/*
 * Writes chosen bytes of a long as lowercase hex ASCII digits into a byte array.
 */
package hex;

/**
 * Lower-case hex text of a long's bytes.
 */
public final class HexUtils {
    private static final byte[] DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    /**
     * Writes two digits for each of the value's bytes startByte until endByte, counted from the most significant
     * (0) to the least (7), into dest from destOffset.
     */
    public static void writeHexBytes(long value, int destOffset, int startByte, int endByte, byte[] dest) {
        for (int i = startByte; i < endByte; i++) {
            // Byte i lies (7 - i) * 8 bits up; e.g. value 0x1A00000000000000 with byte 0 gives
            // 0x1A, written as '1' then 'a'. Keep startByte and endByte within 0..8, and leave 2 *
            // (endByte - startByte) bytes free in dest.
            int b = (int) (value >>> ((7 - i) * 8)) & 0xFF;
            dest[destOffset++] = DIGITS[b >>> 4];
            dest[destOffset++] = DIGITS[b & 0xF];
        }
    }
}
