// Stand-in for the OM SDK (Appodeal build): activation state only.
package com.iab.omid.library.appodeal;

import android.content.Context;

public final class Omid {
    public static boolean active;

    public static boolean isActive() {
        return active;
    }

    public static void activate(Context context) {
        active = true;
    }

    public static void updateLastActivity() {
    }
}
