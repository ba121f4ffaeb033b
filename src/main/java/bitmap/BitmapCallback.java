/*
 * Callback pair through which an image load reports either a decoded bitmap or a failure.
 */
package bitmap;

import android.graphics.Bitmap;

/** The result of an image load. */
public interface BitmapCallback {
    void onBitmapFailed();

    void onBitmapLoaded(Bitmap bitmap);
}
