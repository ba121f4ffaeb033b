/*
 * Divides pixels by display density: 45 px at density 2.0 is 22.5, which rounds to 23.
 */
package app.util;

import android.content.Context;

/** Pixel and dp conversions. */
public final class Dimensions {
    // Rounded to the nearest dp.
    public static int toDp(Context context, float px) {
        return Math.round(px / context.getResources().getDisplayMetrics().density);
    }
}
