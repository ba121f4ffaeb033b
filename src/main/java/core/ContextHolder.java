/*
 * Keeps one Context, set once at construction; the final field never changes.
 */
package core;

import android.content.Context;

/** The ad SDK component's root: the application context. */
public final class ContextHolder {
    public final Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }
}
