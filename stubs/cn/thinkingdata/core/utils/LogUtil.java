// Stand-in for ThinkingData core: logging through android.util.Log.
package cn.thinkingdata.core.utils;

import android.util.Log;

public class LogUtil {
    public static void e(String tag, String msg, Throwable t) {
        Log.e(tag, msg, t);
    }
}
