/*
 * Static, so one reference is shared app-wide; because it is weak, it does not keep the activity
 * from being collected.
 */
package dialog;

import android.app.Activity;

import java.lang.ref.WeakReference;

/** The activity an ad's dialog was last shown over; none until one is. */
public final class DialogTracker {
    public static WeakReference<Activity> activityRef;
}
