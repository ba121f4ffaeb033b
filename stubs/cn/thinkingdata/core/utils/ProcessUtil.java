// Stand-in for ThinkingData core: name of the current process.
package cn.thinkingdata.core.utils;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

public class ProcessUtil {
    public static String getCurrentProcessName(Context context) {
        String name = Build.VERSION.SDK_INT >= 28 ? Application.getProcessName() : null;
        return TextUtils.isEmpty(name) ? context.getPackageName() : name;
    }
}
