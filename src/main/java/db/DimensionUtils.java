/*
 * Scales dp by the display density; e.g. 10 dp at density 2.75 is 27.5, rounded to 28.
 */
package db;

import android.content.Context;

/** Dp and pixel conversions. */
public final class DimensionUtils {
    // Rounded to the nearest pixel.
    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
