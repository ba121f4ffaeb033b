// Stand-in for a foreign guard hook: DoSmth does nothing.
package com.guard;

import android.app.Activity;

public class BootGuard {
    public static void DoSmth(Activity activity) {}
}
