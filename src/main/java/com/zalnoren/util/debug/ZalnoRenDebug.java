/*
 * Central gate for debug output. IsDebug decides whether most log calls do anything, combining a
 * static flag with the settings' debug value. The LogD, LogToast and LogW overloads funnel into
 * logImpl or logWarn, which join message parts through buildMessage and write them to logcat;
 * LogToast also posts to an on-screen log window. IsLogEnabled reads per-category system
 * properties with getprop and caches each answer for the life of the process. The LogStr family
 * and the status formatters return text only while debugging and null otherwise.
 */
package com.zalnoren.util.debug;

import app.dispatch.DispatchRunnable;

import app.device.CommonUtils;
import app.device.StringUtils;

import android.os.Bundle;
import android.util.Log;

import com.zalnoren.ad.ZalnoRenAdManager;
import com.zalnoren.ad.ZalnoRenAdsStatus;
import com.zalnoren.model.ZalnoRenModelBase;
import com.zalnoren.view.debug.ZalnoRenDraggableLogView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;

import org.json.JSONObject;

import adcall.AdCallType;
import helper.LayoutTreeHelper;
import plugin.AnalyticsChannel;
import service.ServiceLocator;

public class ZalnoRenDebug
{
    /**
     * Set only by SetDebug. When false, IsDebug still falls back to the settings flag, but
     * IsDebugLogEnabled does not.
     */
    public static boolean debugEnabled;
    public final static String adLogKey;
    public final static String dataLogKey;
    public final static String cmpLogKey;
    public final static String showLogKey;
    public final static String poolLogKey;

    static
    {
        // These property names are read once at class load. IsLogEnabled looks each one up with
        // getprop, and an empty name is always off.
        adLogKey = ServiceLocator.getConfig().getOtherString("LogcatAd");
        dataLogKey = ServiceLocator.getConfig().getOtherString("LogcatData");
        cmpLogKey = ServiceLocator.getConfig().getOtherString("LogcatCMP");
        showLogKey = ServiceLocator.getConfig().getOtherString("LogcatShow");
        poolLogKey = ServiceLocator.getConfig().getOtherString("LogcatPool");
        debugEnabled = false;
    }


    public static void SetDebug(boolean debug)
    {
        debugEnabled = debug;
    }


    /**
     * True if either the static flag or the settings' debug value is true; while the flag is
     * false, the settings are read on every call.
     */
    public static boolean IsDebug()
    {
        if (!debugEnabled)
        {
            return ServiceLocator.getSettings().debug;
        }
        return debugEnabled;
    }

    /**
     * Requires SetDebug(true); the settings flag alone is not enough. Only after that is the
     * property check made.
     */
    public static boolean IsDebugLogEnabled(String key)
    {
        if (!debugEnabled)
        {
            return false;
        }
        return IsLogEnabled(key);
    }

    // Cached result per property key: 1 enabled, 2 disabled.
    public static final HashMap cache = new HashMap();

    // Synchronized: threads check flags at the same time, and each key's property is read once.
    public static synchronized boolean IsLogEnabled(String key)
    {
        // An empty key returns false without being cached.
        if (!StringUtils.isEmpty(key))
        {
            if (!cache.containsKey(key))
            {
                String value = "";
                BufferedReader reader = null;
                Process process = null;
                try
                {
                    // Runs getprop with the key as the property name and keeps only the first
                    // output line; stderr is merged into the same stream.
                    process = (new ProcessBuilder()).command("/system/bin/getprop", key).redirectErrorStream(true).start();
                    reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
                    String line = reader.readLine();
                    if (line != null)
                    {
                        value = line;
                    }
                }
                catch (Exception e)
                {
                    // On failure the value keeps its initial content and still goes through the
                    // checks below. The result is cached like any other, so the read is not
                    // retried.
                    LogE("Failed to read System Property " + key + "error:" + e.getMessage());
                }
                finally
                {
                    if (reader != null)
                    {
                        try
                        {
                            reader.close();
                        }
                        catch (IOException ignored)
                        {
                        }
                    }
                    if (process != null)
                    {
                        process.destroy();
                    }
                }

                // The category is on when the property reads VERBOSE or exactly the app's package
                // name. For example, a property set to DEBUG caches 2 and returns false. App info
                // is loaded first when it is still null, before packageName is compared.
                if (!value.equals("VERBOSE"))
                {
                    if (CommonUtils.appInfo == null)
                    {
                        CommonUtils.loadAppInfo();
                    }
                    if (!value.equals(CommonUtils.packageName))
                    {
                        cache.put(key, 2);
                        return false;
                    }
                }
                cache.put(key, 1);
                return true;
            }
            // Later lookups read the cached code; a missing or null entry counts as 0 and so as
            // off.
            Integer obj = (Integer) cache.get(key);
            int state = obj != null ? obj : 0;
            return state == 1;
        }
        return false;
    }


    /**
     * These category checks do not consult IsDebug; each depends only on the property named by its
     * key.
     */
    public static boolean IsAdLog()
    {
        return IsLogEnabled(adLogKey);
    }

    public static boolean IsLogcatData()
    {
        return IsLogEnabled(dataLogKey);
    }

    public static boolean IsCMP()
    {
        return IsLogEnabled(cmpLogKey);
    }

    public static boolean IsLogcat()
    {
        return IsLogEnabled(showLogKey);
    }

    public static boolean IsLogcatPool()
    {
        return IsLogEnabled(poolLogKey);
    }


    /**
     * Runs only while IsDebug is true. Parts are joined without a caller prefix, so the index 5
     * passed to buildMessage has no effect here.
     */
    public static void logImpl
            (String tag, String msg, String msg1, String msg2, String msg3,
             String msg4, String msg5, String msg6, String msg7, String msg8,
             String msg9, String msg10, String msg11, boolean show)
    {
        if (IsDebug())
        {
            String msgStr =
                    buildMessage(msg, msg1, msg2, msg3,
                            msg4, msg5, msg6, msg7, msg8,
                            msg9, msg10, msg11, false, 5);
            Log.d(tag, msgStr);
            // With show set and a window registered, the text is posted to the window if its views
            // exist; otherwise a warning is logged. In both cases the text is logged once more
            // under the window's tag.
            if (show)
            {
                ZalnoRenDraggableLogView logWindow = services.ServiceLocator.logView;
                if (logWindow != null)
                {
                    if (logWindow.logText != null && logWindow.scrollView != null)
                    {
                        logWindow.post(new DispatchRunnable(logWindow, tag, msgStr, 13));
                    } else
                    {
                        Log.w("ZalnoRenDraggableLogView", "Log window not initialized yet or is null.");
                    }
                    Log.d("ZalnoRenDraggableLogView", msgStr);
                }
            }
        }
    }

    /**
     * The single-argument form logs under love_common. Every other LogD overload treats its first
     * argument as the tag, so LogD("ads", "loaded") logs loaded under tag ads.
     */
    public static void LogD(String msg)
    {
        logImpl("love_common",
                msg,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                false);
    }

    public static void LogD(String msg, String msg1)
    {
        logImpl(msg,msg1,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                false);
    }

    public static void LogD(String msg, String msg1, String msg2)
    {
        logImpl(msg,msg1,msg2,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                false);
    }

    public static void LogD(String msg, String msg1, String msg2, String msg3)
    {
        logImpl(msg,msg1,msg2,
                msg3,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                false);
    }

    public static void LogD(String msg, String msg1, String msg2, String msg3, String msg4)
    {
        logImpl(msg,msg1,msg2,
                msg3,
                msg4,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                false);
    }

    public static void LogD(String msg, String msg1, String msg2, String msg3, String msg4, String msg5)
    {
        logImpl(msg,msg1,msg2,
                msg3,
                msg4,
                msg5,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                false);
    }

    public static void LogD(String msg, String msg1, String msg2, String msg3, String msg4, String msg5, String msg6)
    {
        logImpl(msg,msg1,msg2,
                msg3,
                msg4,
                msg5,
                msg6,
                null,
                null,
                null,
                null,
                null,
                null,
                false);
    }

    public static void LogD(String msg, String msg1, String msg2, String msg3, String msg4, String msg5, String msg6, String msg7)
    {
        logImpl(msg,msg1,msg2,
                msg3,
                msg4,
                msg5,
                msg6,
                msg7,
                null,
                null,
                null,
                null,
                null,
                false);
    }

    public static void LogD(String msg, String msg1, String msg2, String msg3, String msg4, String msg5, String msg6, String msg7, String msg8)
    {
        logImpl(msg,msg1,msg2,
                msg3,
                msg4,
                msg5,
                msg6,
                msg7,
                msg8,
                null,
                null,
                null,
                null,
                false);
    }

    public static void LogD(String msg, String msg1, String msg2, String msg3, String msg4, String msg5, String msg6, String msg7, String msg8, String msg9)
    {
        logImpl(msg,msg1,msg2,
                msg3,
                msg4,
                msg5,
                msg6,
                msg7,
                msg8,
                msg9,
                null,
                null,
                null,
                false);
    }

    public static void LogD(String msg, String msg1, String msg2, String msg3, String msg4, String msg5, String msg6, String msg7, String msg8, String msg9, String msg10)
    {
        logImpl(msg,msg1,msg2,
                msg3,
                msg4,
                msg5,
                msg6,
                msg7,
                msg8,
                msg9,
                msg10,
                null,
                null,
                false);
    }

    public static void LogD(String msg, String msg1, String msg2, String msg3, String msg4, String msg5, String msg6, String msg7, String msg8, String msg9, String msg10, String msg11)
    {
        logImpl(msg,msg1,msg2,
                msg3,
                msg4,
                msg5,
                msg6,
                msg7,
                msg8,
                msg9,
                msg10,
                msg11,
                null,
                false);
    }

    /**
     * This overload fills all twelve message slots; the parts after the tag are joined with no
     * separator.
     */
    public static void LogD(String msg, String msg1, String msg2, String msg3, String msg4, String msg5, String msg6, String msg7, String msg8, String msg9, String msg10, String msg11, String msg12)
    {
        logImpl(msg,msg1,msg2,
                msg3,
                msg4,
                msg5,
                msg6,
                msg7,
                msg8,
                msg9,
                msg10,
                msg11,
                msg12,
                false);
    }

    /**
     * LogToast always sets show, so output also reaches the on-screen log window when one exists.
     * The shortest form takes a tag and two parts.
     */
    public static void LogToast(String tag, String msg, String msg1)
    {
        logImpl(tag, msg, msg1,null, null, null,
                null, null, null, null, null, null, null, true);
    }

    public static void LogToast(String tag, String msg, String msg1, String msg2)
    {
        logImpl(tag, msg, msg1, msg2,
                null, null, null, null,
                null, null, null, null, null, true);
    }

    public static void LogToast(String tag, String msg, String msg1, String msg2, String msg3)
    {
        logImpl(tag, msg, msg1, msg2,
                msg3, null, null, null,
                null, null, null, null, null, true);
    }

    public static void LogToast(String tag, String msg, String msg1, String msg2, String msg3, String msg4)
    {
        logImpl(tag, msg, msg1, msg2,
                msg3, msg4, null, null,
                null, null, null, null, null, true);
    }


    public static void LogToast(String tag, String msg, String msg1, String msg2, String msg3, String msg4, String msg5)
    {
        logImpl(tag, msg, msg1, msg2,
                msg3, msg4, msg5, null,
                null, null, null, null, null, true);
    }


    public static void LogToast(String tag, String msg, String msg1, String msg2, String msg3, String msg4, String msg5, String msg6)
    {
        logImpl(tag, msg, msg1, msg2,
                msg3, msg4, msg5, msg6,
                null, null, null, null, null, true);
    }

    public static void LogToast(String tag, String msg, String msg1, String msg2, String msg3, String msg4, String msg5, String msg6, String msg7)
    {
        logImpl(tag, msg, msg1, msg2,
                msg3, msg4, msg5, msg6,
                msg7, null, null, null, null, true);
    }

    public static void LogToast(String tag, String msg, String msg1, String msg2, String msg3, String msg4, String msg5, String msg6, String msg7, String msg8)
    {
        logImpl(tag, msg, msg1, msg2,
                msg3, msg4, msg5, msg6,
                msg7, msg8, null, null, null, true);
    }

    public static void LogToast(String tag, String msg, String msg1, String msg2, String msg3, String msg4, String msg5, String msg6, String msg7, String msg8, String msg9)
    {
        logImpl(tag, msg, msg1, msg2,
                msg3, msg4, msg5, msg6,
                msg7, msg8, msg9, null, null, true);
    }

    public static void LogToast(String tag, String msg, String msg1, String msg2, String msg3, String msg4, String msg5, String msg6, String msg7, String msg8, String msg9, String msg10)
    {
        logImpl(tag, msg, msg1, msg2,
                msg3, msg4, msg5, msg6,
                msg7, msg8, msg9, msg10, null, true);
    }

    /**
     * The one- and two-argument LogW forms log the text as given, with no caller prefix.
     */
    public static void LogW(String msg)
    {
        if (IsDebug())
        {
            Log.w("love_common", msg);
        }
    }

    public static void LogW(String tag, String msg)
    {
        if (IsDebug())
        {
            Log.w(tag, msg);
        }
    }

    /**
     * These overloads go through logWarn, which prefixes the caller's class, method and line.
     */
    public static void LogW(String tag, String msg, String msg1, String msg2,
                            String msg3, String msg4, String msg5, String msg6, String msg7, String msg8, String msg9)
    {
        logWarn(tag, msg, msg1, msg2, msg3, msg4, msg5, msg6, msg7, msg8, msg9);
    }

    public static void LogW(String tag, String msg, String msg1, String msg2,
                            String msg3, String msg4, String msg5, String msg6, String msg7, String msg8)
    {
        logWarn(tag, msg, msg1, msg2, msg3, msg4, msg5, msg6, msg7, msg8, null);
    }

    public static void LogW(String tag, String msg, String msg1, String msg2,
                            String msg3, String msg4, String msg5, String msg6, String msg7)
    {
        logWarn(tag, msg, msg1, msg2, msg3, msg4, msg5, msg6, msg7, null, null);
    }

    public static void LogW(String tag, String msg, String msg1, String msg2,
                            String msg3, String msg4, String msg5, String msg6)
    {
        logWarn(tag, msg, msg1, msg2, msg3, msg4, msg5, msg6, null, null, null);
    }

    public static void LogW(String tag, String msg, String msg1, String msg2,
                            String msg3, String msg4, String msg5)
    {
        logWarn(tag, msg, msg1, msg2, msg3, msg4, msg5, null, null, null, null);
    }

    public static void LogW(String tag, String msg, String msg1, String msg2,
                            String msg3, String msg4)
    {
        logWarn(tag, msg, msg1, msg2, msg3, msg4, null, null, null, null, null);
    }

    public static void LogW(String tag, String msg, String msg1, String msg2,
                            String msg3)
    {
        logWarn(tag, msg, msg1, msg2, msg3, null, null, null, null, null, null);
    }

    public static void LogW(String tag, String msg, String msg1, String msg2)
    {
        logWarn(tag, msg, msg1, msg2, null, null, null, null, null, null, null);
    }

    public static void LogW(String tag, String msg, String msg1)
    {
        logWarn(tag, msg, msg1, null, null, null, null, null, null, null, null);
    }


    /**
     * LogI is not gated by IsDebug and logs whatever the debug state.
     */
    public static void LogI(String tag, String msg)
    {
        Log.i(tag, msg);
    }

    public static void LogI(String msg)
    {
        Log.i("love_common", msg);
    }

    /**
     * LogV logs only while IsDebug is true.
     */
    public static void LogV(String msg)
    {
        if (IsDebug())
        {
            Log.v("love_common", msg);
        }
    }

    /**
     * Always logged. Frame index 4 is the caller on the device runtime, where Thread.getStackTrace
     * and the VM add two frames above buildMessage and this method; any extra call layer between
     * here and buildMessage changes which frame is printed.
     */
    public static void LogE(String msg)
    {
        String msgStr = buildMessage(msg, null, null, null,
                null, null, null, null, null, null,
                null, null, true, 4);
        Log.e("love_common", msgStr);
    }

    /**
     * Logs the full stack trace and reports the exception to both analytics channels, but only
     * when the exception and its message are non-null; otherwise nothing happens.
     */
    public static void LogE(String tag, Exception exception)
    {
        if (exception != null && exception.getMessage() != null)
        {
            String log = android.util.Log.getStackTraceString(exception);
            android.util.Log.e(tag, log);

            ServiceLocator.getReporter().report(AnalyticsChannel.ZalnoRenFBCrashlytics, "LogException", exception);
            ServiceLocator.getReporter().report(AnalyticsChannel.BuglyEvent, "LogException", exception);
        }
    }


    /**
     * Not gated by IsDebug, and it writes nothing to logcat; the text goes only to the two
     * reporting channels.
     */
    public static void LogInfo(String msg)
    {
        ServiceLocator.getReporter().report(AnalyticsChannel.ZalnoRenFBCrashlytics, "LogNormal", msg);
        ServiceLocator.getReporter().report(AnalyticsChannel.BuglyEvent, "LogNormal", msg);
    }


    /**
     * Uses index 4 like the single-argument LogE, because both call buildMessage directly, one
     * frame above their caller.
     */
    public static void LogE(String tag, String msg)
    {
        String msgStr = buildMessage(msg, null, null, null,
                null, null, null, null, null, null,
                null, null, true, 4);
        Log.e(tag, msgStr);
    }

    /**
     * The caller prefix reads class name, a dot, the method name, then line: and the number, then
     * a newline, e.g. com.app.Foo.loadline:42.
     */
    public static String buildMessage(String msg, String msg1, String msg2, String msg3,
                                      String msg4, String msg5, String msg6, String msg7, String msg8,
                                      String msg9, String msg10, String msg11, boolean includeStackTrace, int stackTraceIndex)
    {
        // A builder of its own per call, since threads log at the same time.
        StringBuilder builder = new StringBuilder();

        if (includeStackTrace)
        {
            // Frame 2 is this method, so index 4 names the caller of a method that calls here
            // directly, and index 5 names the frame one level higher.
            StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();

            StackTraceElement top = stackTrace[stackTraceIndex];
            String className = top.getClassName();
            String methodName = top.getMethodName();
            int lineNumber = top.getLineNumber();

            builder.append(className).append(".").append(methodName)
                    .append("line:").append(lineNumber).append("\n");
        }

        // msg is appended even when null, printing null. msg1 to msg11 are skipped when null or
        // empty, and all parts are joined directly, so a and b give ab.
        builder.append(msg);

        if (msg1 != null && !msg1.isEmpty())
        {
            builder.append(msg1);
        }

        if (msg2 != null && !msg2.isEmpty())
        {
            builder.append(msg2);
        }

        if (msg3 != null && !msg3.isEmpty())
        {
            builder.append(msg3);
        }

        if (msg4 != null && !msg4.isEmpty())
        {
            builder.append(msg4);
        }

        if (msg5 != null && !msg5.isEmpty())
        {
            builder.append(msg5);
        }

        if (msg6 != null && !msg6.isEmpty())
        {
            builder.append(msg6);
        }

        if (msg7 != null && !msg7.isEmpty())
        {
            builder.append(msg7);
        }

        if (msg8 != null && !msg8.isEmpty())
        {
            builder.append(msg8);
        }

        if (msg9 != null && !msg9.isEmpty())
        {
            builder.append(msg9);
        }

        if (msg10 != null && !msg10.isEmpty())
        {
            builder.append(msg10);
        }

        if (msg11 != null && !msg11.isEmpty())
        {
            builder.append(msg11);
        }

        return builder.toString();
    }

    /**
     * Index 5 skips this method and the LogW overload that calls it, so the printed frame is
     * LogW's caller. Calling logWarn directly prints one level further up.
     */
    public static void
    logWarn(String tag, String msg, String msg1, String msg2,
            String msg3, String msg4, String msg5, String msg6,
            String msg7, String msg8, String msg9)
    {
        if (IsDebug())
        {
            String msgStr = buildMessage(msg, msg1, msg2, msg3,
                    msg4, msg5, msg6, msg7, msg8,
                    msg9, null, null, true, 5);
            Log.w(tag, msgStr);
        }
    }

    /**
     * The overload is chosen by static type at compile time: JSONObject, Bundle and
     * ZalnoRenModelBase arguments use their own forms, and anything else uses this one. Returns
     * null when not debugging or when value is null.
     */
    public static String LogStr(Object value)
    {
        if (IsDebug() && value != null)
        {
            return com.alibaba.fastjson2.a_2.e(value);
        }
        return null;
    }

    public static String LogStr(JSONObject value)
    {
        if (IsDebug() && value != null)
        {
            return value.toString();
        }
        return null;
    }

    public static String LogStr(Bundle value)
    {
        if (IsDebug() && value != null)
        {
            return String.valueOf(value);
        }
        return null;
    }


    public static String LogStr(ZalnoRenModelBase value)
    {
        if (IsDebug() && value != null)
        {
            return value.toString();
        }
        return null;
    }

    /**
     * The primitive forms return null only when debugging is off; the boxed Long form also returns
     * null for a null value.
     */
    public static String LogStr(long value)
    {
        if (IsDebug())
        {
            return String.valueOf(value);
        }
        return null;
    }

    public static String LogStr(Long value)
    {
        if (IsDebug() && value != null)
        {
            return Long.toString(value);
        }
        return null;
    }

    public static String LogStr(boolean value)
    {
        if (IsDebug())
        {
            return Boolean.toString(value);
        }
        return null;
    }

    /**
     * Like the other forms, it returns null while debugging is off.
     */
    public static String LogStr(int value)
    {
        if (IsDebug())
        {
            return LayoutTreeHelper.concat(value, "");
        }

        return null;
    }

    /**
     * value must not be null while debugging is on, because it is dereferenced directly.
     */
    public static String LogToStr(Object value)
    {
        if (IsDebug())
        {
            return value.toString();
        }
        return null;
    }

    /**
     * Not gated by IsDebug. 1 reads as local data, 2 as server data, and any other code, including
     * 0, as the default value.
     */
    public static String LogSource(int source)
    {
        if (source == 1)
        {
            return "Local data";
        }
        else if (source == 2)
        {
            return "Server data";
        }


        return "Default value";
    }

    /**
     * adState must be non-null while debugging, because switching on a null enum throws
     * NullPointerException. Constants without a case print their own name.
     */
    public static String LogAdStatus(ZalnoRenAdsStatus adState)
    {
        if (!IsDebug())
        {
            return null;
        }

        switch (adState)
        {
            case Ad_None:
                return "None";
            case Ad_Ready:
                return "Ready";
            case Ad_Show:
                return "Show";
            case Ad_Close:
                return "Close";
            case Ad_Failed:
                return "Failed";
            case Ad_Try:
                return "Try";
            case Ad_Click:
                return "Click";
            default:
                return adState + "";
        }
    }

    /**
     * Matches on ordinal, so each label depends on AdCallType's declaration order; reordering or
     * inserting constants shifts the labels. Ordinals 17 and 18 share AdImpression, and any
     * ordinal above 21 prints the constant's name.
     */
    public static String LogCBStatus(AdCallType adState)
    {
        if (!IsDebug())
        {
            return null;
        }

        switch (adState.ordinal())
        {
            case 0:
                return "Success";
            case 1:
                return "Failed";
            case 2:
                return "Suer";
            case 3:
                return "Cancel";
            case 4:
                return "Go";
            case 5:
                return "LoadFailed";
            case 6:
                return "Error";
            case 7:
                return "AdShow";
            case 8:
                return "AdClick";
            case 9:
                return "AdLoaded";
            case 10:
                return "Start";
            case 11:
                return "Update";
            case 12:
                return "Invalid";
            case 13:
                return "Skipped";
            case 14:
                return "Close";
            case 15:
                return "RequestShow";
            case 16:
                return "Revenue";
            case 17:
            case 18:
                return "AdImpression";
            case 19:
                return "AdCompleted";
            case 20:
                return "AdDisplayFailed";
            case 21:
                return "AdShowed";
            default:
                return adState + "";
        }

    }

    /**
     * Returns null when not debugging; otherwise returns the name ZalnoRenAdManager gives for this
     * type code.
     */
    public static String LogAdType(int value)
    {
        if (!IsDebug())
        {
            return null;
        }
        return ZalnoRenAdManager.getAdTypeName(value);
    }
}
