// Stand-in for a foreign startup hook: Start does nothing.
package com.android.support;

import android.app.Activity;

public class Main {
    public static void Start(Activity activity) {}
}
