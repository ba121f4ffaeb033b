/*
 * Replaces the alpha of a packed long colour, using the 8-bit sRGB layout or the 10-bit layout of
 * other colour spaces.
 */
package colors;

/**
 * Packed colours: an sRGB colour holds its ARGB in the high 32 bits and 0 in the low 6; any other colour space keeps a
 * 10-bit alpha in bits 6 to 15.
 */
public final class ColorMath {
    private ColorMath() {
    }

    /**
     * The same colour with its alpha (0 to 1) replaced.
     */
    public static long withAlpha(long color, float alpha) {
        if ((color & 0x3FL) == 0L) {
            // Alpha 0.5 gives int(128.0) = 0x80, so ARGB 0xFF336699 becomes 0x80336699 before
            // moving back to the high word.
            long argb = (color >>> 32) & 0xFFFFFFL | (long) (int) (alpha * 255f + 0.5f) << 24;
            return argb << 32;
        }
        return color & ~(0x3FFL << 6) | (long) (int) (alpha * 1023f + 0.5f) << 6;
    }
}
