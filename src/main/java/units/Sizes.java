package units;

/** Reads a size packed by geometry.SizeUtils.packSize. */
public final class Sizes {
    public static float width(long packed) {
        return Float.intBitsToFloat((int) (packed >>> 32));
    }

    public static float height(long packed) {
        return Float.intBitsToFloat((int) packed);
    }
}
