/*
 * Wraps one Context as given; it is neither converted nor checked for null.
 */
package appcontext;

import android.content.Context;

/** The context the ad SDK's component graph provides. */
public final class ContextInstance {
    public final Context context;

    public ContextInstance(Context context) {
        this.context = context;
    }
}
