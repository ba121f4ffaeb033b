package mediacore.util;

import androidx.media3.common.util.Util;

public final class SearchUtil {
    private SearchUtil() {
    }

    /**
     * Index of the last element below value (or equal, when inclusive) in a sorted array, at least 0.
     */
    public static int floorIndex(long[] array, long value, boolean inclusive) {
        return Util.binarySearchFloor(array, value, inclusive, true);
    }
}
