/*
 * Releases a bitmap's pixel memory, but only when there is a live bitmap left to release.
 */
package bitmap;

import android.graphics.Bitmap;

/** Bitmap helpers. */
public final class BitmapUtils {
    // Safe on null and on a bitmap that is already recycled.
    public static void recycle(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }
}
