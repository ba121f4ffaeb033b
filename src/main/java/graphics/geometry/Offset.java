/*
 * Reads x and y back from a packed long; zero is the packed form of (0, 0), because all-zero bits
 * read as 0.0f in both halves.
 */
package graphics.geometry;

/** A 2D offset packed in a long (Compose Offset): x's float bits in the high 32 bits, y's in the low 32. */
public final class Offset {
    public static final long zero = 0L;

    public static float x(long packed) {
        return Float.intBitsToFloat((int) (packed >> 32));
    }

    public static float y(long packed) {
        return Float.intBitsToFloat((int) packed);
    }
}
