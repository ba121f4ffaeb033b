/*
 * Wraps setAllowedCapturePolicy; callers must check for API 29 first, since older devices lack the
 * method.
 */
package audioattrs;

import android.media.AudioAttributes;

/** AudioAttributes builder calls that exist from API 29. */
public final class Api29Helper {
    public static void setAllowedCapturePolicy(AudioAttributes.Builder builder, int policy) {
        builder.setAllowedCapturePolicy(policy);
    }
}
