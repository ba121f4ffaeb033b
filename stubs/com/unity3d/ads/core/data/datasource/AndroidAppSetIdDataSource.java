// Stand-in for Unity Ads: hands the app-set id of a Play services result to its callback.
package com.unity3d.ads.core.data.datasource;

import com.google.android.gms.appset.AppSetIdInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class AndroidAppSetIdDataSource {
    public static void a(Object result, Function1<Object, Unit> callback) {
        callback.invoke(result instanceof AppSetIdInfo ? ((AppSetIdInfo) result).getId() : null);
    }
}
