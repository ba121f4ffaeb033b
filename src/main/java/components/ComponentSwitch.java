/*
 * A single static helper flips a component's enabled setting and writes a debug line either way,
 * through the WorkManager logger under a fixed tag. Any Exception from PackageManager is caught
 * and logged instead of thrown.
 */
package components;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.work.Logger;

public final class ComponentSwitch {
    private static final String TAG = "WM-PackageManagerHelper";

    /** Enables or disables one of the app's manifest components (named by class) without killing the app. */
    public static void setEnabled(Context context, String className, boolean enabled) {
        String state = enabled ? "enabled" : "disabled";
        try {
            // ComponentName(context, className) takes its package from the context, so className
            // must be the fully qualified name of a component of this app.
            context.getPackageManager().setComponentEnabledSetting(new ComponentName(context, className),
                    enabled ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                    PackageManager.DONT_KILL_APP);
            Logger.get().debug(TAG, className + " " + state);
        } catch (Exception e) {
            Logger.get().debug(TAG, className + " could not be " + state + ": " + e);
        }
    }
}
