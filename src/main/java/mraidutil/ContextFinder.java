/*
 * Finds an Activity to host a dialog. It unwraps the given context, and failing that the view's
 * own context, through their ContextWrapper base contexts.
 */
package mraidutil;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import io.bidmachine.iab.mraid.MraidView;

public final class ContextFinder {
    /** The Activity behind the context or the view (a dialog needs one), else the context itself. */
    public static Context findDialogContext(Context context, MraidView view) {
        Activity activity = activityOf(context);
        if (activity == null) {
            // The view is dereferenced here, so it must not be null when the first context yields
            // no Activity.
            activity = activityOf(view.getContext());
        }
        return activity != null ? activity : context;
    }

    private static Activity activityOf(Context context) {
        // The walk ends with null at the first context that is not a ContextWrapper.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
