// Stand-in for Vungle SDK: the platform info; keeps the app-set id and platform data it is handed.
package com.vungle.ads.internal.platform;

import com.google.android.gms.appset.AppSetIdInfo;

public class AndroidPlatform {
    public String appSetId;
    public Object platformData;

    public static void b(AndroidPlatform platform, AppSetIdInfo info) {
        platform.appSetId = info.getId();
    }

    public static void a(AndroidPlatform platform, Object data) {
        platform.platformData = data;
    }
}
