/*
 * Detaches a view from its parent; a null parent, or one that is not a ViewGroup, leaves the view
 * as it is.
 */
package codec;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

/** View helper of the ad SDK. */
public final class Codec {
    /** Detaches the view from its parent, if it has one. */
    public static void removeFromParent(View view) {
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }
}
