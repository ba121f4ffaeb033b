// Stand-in for Vungle SDK: the platform info; ignores the app-set id and platform data it is handed.
package com.vungle.ads.internal.platform;

import com.google.android.gms.appset.AppSetIdInfo;

public class AndroidPlatform {
    public static void b(AndroidPlatform platform, AppSetIdInfo info) {
    }

    public static void a(AndroidPlatform platform, Object data) {
    }
}
