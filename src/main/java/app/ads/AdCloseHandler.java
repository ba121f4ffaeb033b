/*
 * Receives the loaded typeface when loading succeeds, or the error when it fails.
 */
package app.ads;

import android.graphics.Typeface;

/** Hears how the emoji font load ended (EmojiCompat's loader callback). */
public interface AdCloseHandler {
    void onLoaded(Typeface font);

    void onFailed(Throwable error);
}
