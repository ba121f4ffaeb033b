/*
 * Wraps setSpatializationBehavior; callers must check for API 32 first, since older devices lack
 * the method.
 */
package audioattrs;

import android.media.AudioAttributes;

/** AudioAttributes builder calls that exist from API 32. */
public final class Api32Helper {
    public static void setSpatializationBehavior(AudioAttributes.Builder builder, int behavior) {
        builder.setSpatializationBehavior(behavior);
    }
}
