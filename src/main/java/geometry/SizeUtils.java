package geometry;

public final class SizeUtils {
    /** A width and height packed into one long (Compose Size): width in the high 32 bits, height in the low. */
    public static long packSize(float width, float height) {
        // The mask keeps a negative height's sign extension from overwriting the width bits;
        // packSize(1f, 2f) gives 0x3F80000040000000.
        return ((long) Float.floatToRawIntBits(width) << 32) | (Float.floatToRawIntBits(height) & 0xFFFFFFFFL);
    }
}
