package progress;

import android.view.ViewGroup;
import android.view.ViewParent;

/** View helper of the MRAID view. */
public final class ViewUtils {
    /** Detaches the view from its parent, if it has one. */
    public static void detach(ViewGroup view) {
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }
}
