/*
 * Static view lookups for the MRAID module.
 */
package mraid;

import android.app.Activity;
import android.content.Context;
import android.view.View;

/** View lookups of the MRAID module. */
public final class ViewUtils {
    // The activity's content view, else the content view under the view's root, else that root; null without either.
    public static View findRootView(Context context, View view) {
        View root = null;
        if (context instanceof Activity) {
            // An Activity context is tried first, through its window's content frame.
            root = ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content);
        }
        if (root == null && view != null) {
            // getRootView returns the topmost view of the hierarchy the view belongs to, or the
            // view itself when it is detached.
            View top = view.getRootView();
            root = top.findViewById(android.R.id.content);
            if (root == null) {
                // When there is no content frame, the top view itself serves as the root.
                root = top;
            }
        }
        return root;
    }
}
