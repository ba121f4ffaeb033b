// Stand-in for Google Mobile Ads: SDK initialisation (always succeeds) and version.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static boolean initialized;
    /**
     * Fixed at 0.0.0 here; the real getVersion reports the linked SDK's version.
     */
    public static VersionInfo version = new VersionInfo(0, 0, 0);

    public static void initialize(Context context) {
        initialized = true;
    }

    public static VersionInfo getVersion() {
        return version;
    }
}
