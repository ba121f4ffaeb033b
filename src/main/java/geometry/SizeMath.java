/*
 * Unpacks the two float halves of a long in the layout SizeUtils.packSize writes.
 */
package geometry;

/**
 * Reads a size packed into a long: the width's float bits high, the height's low.
 */
public final class SizeMath {
    private SizeMath() {
    }

    public static float width(long packedSize) {
        // An arithmetic shift and an int cast keep exactly the high 32 bits; e.g.
        // 0x3F80000040000000 gives width 1.0 and height 2.0.
        return Float.intBitsToFloat((int) (packedSize >> 32));
    }

    public static float height(long packedSize) {
        return Float.intBitsToFloat((int) packedSize);
    }
}
