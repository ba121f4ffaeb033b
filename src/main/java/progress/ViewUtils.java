/*
 * A static view helper that hands detaching a view from its parent to Codec.
 */
package progress;

import android.view.ViewGroup;

import codec.Codec;

/** View helper of the MRAID view. */
public final class ViewUtils {
    /** Detaches the view from its parent, if it has one. */
    public static void detach(ViewGroup view) {
        Codec.removeFromParent(view);
    }
}
