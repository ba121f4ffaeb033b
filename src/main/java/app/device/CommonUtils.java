/*
 * Static device and app helpers that share cached state in public static fields. Preferences,
 * application info and package info are each loaded lazily from the application held by
 * core.ServiceLocator and kept for the process, so the pref accessors, getMetaData and
 * getVersionName depend on that application being set first; without it, getters return defaults
 * and setters do nothing. Reflection helpers look up classes and methods by name and return null
 * on failure. getDeviceLevel combines total RAM, the highest CPU frequency and the core count read
 * from /proc and /sys into a coarse tier.
 */
package app.device;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.WindowInsets;

import com.zalnoren.util.debug.ZalnoRenDebug;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Objects;

public abstract class CommonUtils {
    public static int versionCode;
    /**
     * Starts as "1", which getVersionName treats as not yet loaded; loadPackageInfo overwrites it
     * with the package's real version name.
     */
    public static String versionName = "1";
    /**
     * Filled by loadAppInfo from the UMENG_CHANNEL meta-data entry.
     */
    public static String channel = "";
    public static String packageName;
    public static android.content.pm.ApplicationInfo appInfo;
    public static android.content.pm.PackageInfo packageInfo;
    /**
     * 0 means no background fetch has started; getAdvertisingId sets it to 1 when it starts one,
     * and this class never sets it back.
     */
    public static int gaidFetchState;
    public static String advertisingId;
    public static android.util.DisplayMetrics displayMetrics;
    /**
     * Set by getPreferences on its first successful call and reused afterwards.
     */
    public static android.content.SharedPreferences preferences;
    /**
     * getCpuCoreCount counts the entries this filter accepts in /sys/devices/system/cpu when
     * neither the possible nor the present file yields a count.
     */
    public static final filters.IndexedFileFilter cpuDirFilter = new filters.IndexedFileFilter(1);

    /**
     * Ensures appInfo is loaded, then reads the key from its meta-data bundle. A missing key
     * yields null, while a null application info, a null bundle or any exception yields the empty
     * string.
     */
    public static String getMetaData(String key) {
        try {
            loadAppInfo();
            if (appInfo != null) {
                return appInfo.metaData.getString(key);
            } else {
                ZalnoRenDebug.LogE("getMetaData app null");
            }
        } catch (Exception e) {
            ZalnoRenDebug.LogE("love_common", e);
        }
        return "";
    }

    /**
     * Returns the id cached under "AdvertisingId" in preferences. When that is empty, the first
     * call starts one background IdFetchTask thread and returns the empty value at once without
     * waiting for it.
     */
    public static String getAdvertisingId() {
        android.content.SharedPreferences preferences = getPreferences();
        String id = "";
        if (preferences != null) {
            id = preferences.getString("AdvertisingId", "");
        }
        advertisingId = id;
        if (!StringUtils.isEmpty(advertisingId)) {
            ZalnoRenDebug.LogD("love_common", "gaid 2>>>>>> =", advertisingId);
            return advertisingId;
        }
        // Later calls skip starting another thread, because gaidFetchState stays at 1 once set.
        if (gaidFetchState == 0) {
            gaidFetchState = 1;
            Thread thread = new Thread(new IdFetchTask(0));
            thread.start();
        }
        return advertisingId;
    }

    /**
     * Reads an integer resource by its numeric id; any failure, including a missing application,
     * is logged and gives 0.
     */
    public static int getConfigInteger() {
        try {
            return core.ServiceLocator.getInstance().application.getApplicationContext().getResources().getInteger(2131427340);
        } catch (Exception e) {
            ZalnoRenDebug.LogE("love_common", e);
        }
        return 0;
    }

    /**
     * Returns an empty string both when the key is absent and when preferences cannot be opened.
     */
    public static String getStringPref(String key) {
        android.content.SharedPreferences sharedPreferences = getPreferences();
        if (sharedPreferences != null) {
            return sharedPreferences.getString(key, "");
        }
        return "";
    }

    /**
     * apply() writes asynchronously; when preferences are unavailable the value is dropped without
     * notice.
     */
    public static void putStringPref(String key, String value) {
        android.content.SharedPreferences sharedPreferences = getPreferences();
        if (sharedPreferences != null) {
            android.content.SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(key, value);
            editor.apply();
        }
    }

    /**
     * Returns 0 for a missing key or missing preferences, boxed as a Long.
     */
    public static Long getLongPref(String key) {
        android.content.SharedPreferences preferences = getPreferences();
        if (preferences != null) {
            return preferences.getLong(key, 0L);
        }
        return 0L;
    }

    public static void putLongPref(String key, long value) {
        android.content.SharedPreferences preferences = getPreferences();
        if (preferences != null) {
            android.content.SharedPreferences.Editor editor = preferences.edit();
            editor.putLong(key, value);
            editor.apply();
        }
    }

    /**
     * Loads the class, invokes its public no-argument method with a null receiver, so that method
     * must be static, and casts a non-null result to AdapterBase, calling
     * initInternalLibraryHasExecution on it before returning. Each reflective failure is logged as
     * a warning and yields null; a result of another type throws ClassCastException, which is not
     * caught here.
     */
    public static com.zalnoren.adapter.AdapterBase getInstanceByMethod(String className, String method) {
        com.zalnoren.adapter.AdapterBase adapter = null;
        try {
            Class<?> cls = Class.forName(className);
            java.lang.reflect.Method mt = cls.getMethod(method);
            Object instance = mt.invoke(null);
            if (instance != null) {
                adapter = (com.zalnoren.adapter.AdapterBase) instance;
                adapter.initInternalLibraryHasExecution();
            }
        } catch (ClassNotFoundException e) {
            ZalnoRenDebug.LogW("love_common", "GetInstanceMethod()=> ClassNotFoundException error", e.getMessage(), " -> ", method);
        } catch (NoSuchMethodException e) {
            ZalnoRenDebug.LogW("love_common", "GetInstanceMethod()=> NoSuchMethodException error", e.getMessage(), " -> ", method);
        } catch (IllegalAccessException e) {
            ZalnoRenDebug.LogW("love_common", "GetInstanceMethod()=> IllegalAccessException error", e.getMessage(), " -> ", method);
        } catch (java.lang.reflect.InvocationTargetException e) {
            ZalnoRenDebug.LogW("love_common", "GetInstanceMethod()=> InvocationTargetException error", e.getMessage(), " -> ", method);
        }
        return adapter;
    }

    /**
     * getMethod finds only public methods, inherited ones included, with exactly these parameter
     * types; a missing class or method is logged and gives null, so callers must check before
     * invoking.
     */
    public static Method getStaticMethod(String className, String methodName, Class<?>... parameterTypes) {
        try {
            Class<?> clazz = Class.forName(className);
            return clazz.getMethod(methodName, parameterTypes);
        } catch (ClassNotFoundException e) {
            ZalnoRenDebug.LogW("love_common", "GetStaticMethod()=>", "ClassNotFoundException error", e.getMessage(), " -> ", methodName);
        } catch (NoSuchMethodException e) {
            ZalnoRenDebug.LogW("love_common", "GetStaticMethod()=>", "NoSuchMethodException error", e.getMessage(), " -> ", methodName);
        }
        return null;
    }

    /**
     * The file name comes from the config entry lib_save_file_name and is read only on the first
     * successful call; afterwards the cached instance is returned. A missing application is logged
     * on every call.
     */
    public static android.content.SharedPreferences getPreferences() {
        android.content.Context context = core.ServiceLocator.getInstance().application;
        if (context == null) {
            ZalnoRenDebug.LogE("love_common", new Exception("ZalnoRenSetting mContext is null"));
        }
        if (preferences == null && context != null) {
            preferences = context.getSharedPreferences(core.ServiceLocator.getConfig().getOtherString("lib_save_file_name"), Context.MODE_PRIVATE);
        }
        return preferences;
    }

    /**
     * Package info is fetched only while the name is still the initial "1"; if the package's real
     * version name is "1", the check repeats on every call, but loadPackageInfo then reuses the
     * cached packageInfo.
     */
    public static String getVersionName() {
        if (versionName != null && versionName.equals("1")) {
            loadPackageInfo();
        }
        return versionName;
    }

    /**
     * On P and later the cutout is read from the decor view's root insets; before the window is
     * attached there are none, which counts as no notch. Older releases fall back to
     * manufacturer-specific probes, and any failed probe counts as no notch.
     */
    public static boolean hasNotch(Activity activity) {
        if (activity != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
                DisplayCutout displayCutout = insets != null ? insets.getDisplayCutout() : null;
                if (displayCutout == null) {
                    return false;
                }
                return true;
            } else {
                String manufacturer = Build.MANUFACTURER;
                if (StringUtils.isEmpty(manufacturer)) {
                    return false;
                }
                // Huawei's check is a static hasNotchInScreen method on a class loaded by name, so
                // devices without that class end in the catch.
                if (manufacturer.equalsIgnoreCase("HUAWEI")) {
                    try {
                        Class<?> mClassHWNotchSizeUtil = activity.getClassLoader().loadClass("com.huawei.android.util.HwNotchSizeUtil");
                        Method hasNotchInScreen;
                        hasNotchInScreen = mClassHWNotchSizeUtil.getMethod("hasNotchInScreen");
                        return (boolean) hasNotchInScreen.invoke(mClassHWNotchSizeUtil);
                    } catch (Exception e) {
                        return false;
                    }
                } else if (manufacturer.equalsIgnoreCase("xiaomi")) {
                    // Xiaomi reads the hidden SystemProperties.getInt for ro.miui.notch with a
                    // default of 0; only the value 1 means a notch. A failed lookup is printed and
                    // falls through to the final false.
                    try {
                        Class<?> systemProperties = Class.forName("android.os.SystemProperties");
                        //参数类型
                        Class<?>[] paramTypes = new Class[2];
                        paramTypes[0] = String.class;
                        paramTypes[1] = Integer.TYPE;
                        Method getInt = systemProperties.getMethod("getInt", paramTypes);
                        //参数
                        Object[] params = new Object[2];
                        params[0] = "ro.miui.notch";
                        params[1] = 0;
                        Object invoke = getInt.invoke(systemProperties, params);
                        if ((int) invoke != 1) {
                            return false;
                        } else {
                            return true;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (manufacturer.equalsIgnoreCase("oppo")) {
                    // OPPO reports a notch as a package-manager system feature, so no reflection
                    // is needed.
                    return activity.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
                } else if (manufacturer.equalsIgnoreCase("vivo")) {
                    // vivo's FtFeature.isFeatureSupport is called with the flag value shown; an
                    // exception falls through to false as in the Xiaomi branch.
                    try {
                        Class<?> ftFeature = Class.forName("android.util.FtFeature");
                        Class<?>[] paramTypes = new Class[1];
                        paramTypes[0] = Integer.TYPE;
                        Method get = ftFeature.getMethod("isFeatureSupport", paramTypes);
                        Object[] params = new Object[1];
                        params[0] = 0x00000020;
                        Object feature = get.invoke(ftFeature, params);
                        return (boolean) feature;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // Reached for a null activity, an unlisted manufacturer, or a failed Xiaomi or vivo probe.
        return false;
    }

    /**
     * Either tier at 0 gives 0; memory tier 1 or 2 gives 1; memory tier 3 or 4 gives 2 only with
     * CPU tier 2 or 3, otherwise 1. For example 8 GB of RAM with eight cores at 2841 MHz gives
     * memory tier 4 and CPU tier 3, so the result is 2. The activity must be non-null.
     */
    public static int getDeviceLevel(Activity activity) {
        int cpuLevel, memLevel;
        int maxFreq;

        ActivityManager activityManager = (ActivityManager) activity.getSystemService(
                Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        // Whole megabytes, rounded down; for example 3900 MB lands in memory tier 2, being above
        // 3072 and at most 4096.
        long ramMB = memoryInfo.totalMem / (1024 * 1024);
        ZalnoRenDebug.LogD("love_common", "ZalnoRenDeviceThemis ramMB ", ZalnoRenDebug.LogStr(ramMB));
        if (ramMB <= 2048) {
            memLevel = 0;
        } else if (ramMB <= 3072) {
            memLevel = 1;
        } else if (ramMB <= 4096) {
            memLevel = 2;
        } else if (ramMB <= 6144) {
            memLevel = 3;
        } else {
            memLevel = 4;
        }
        // cpuName defaults to Build.HARDWARE and is only logged; it plays no part in the tiers.
        String cpuName = Build.HARDWARE;
        try (FileReader fr = new FileReader("/proc/cpuinfo");
             BufferedReader br = new BufferedReader(fr)) {
            String line = "";
            String nameProcessor = "Hardware";
            String next;
            // only the last line of the file is examined
            while ((next = br.readLine()) != null) {
                line = next;
            }
            // Splitting with a limit of 2 keeps everything after the first colon and its following
            // whitespace, so "Hardware : X" gives "X".
            if (line.contains(nameProcessor)) {
                String[] array = line.split(":\\s+", 2);
                cpuName = array[1];
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        ZalnoRenDebug.LogD("love_common", "ZalnoRenDeviceThemis cpuName ", cpuName);
        // lastFreq is kept in kHz, the unit of cpuinfo_max_freq, and -1 means no reading yet.
        int lastFreq = -1;
        try {
            // getCpuCoreCount is re-evaluated on every pass, and a result of -1 skips the loop
            // entirely.
            for (int i = 0; i < getCpuCoreCount(); i++) {
                String commandPath = "/sys/devices/system/cpu/cpu" + i + "/cpufreq/cpuinfo_max_freq";
                File file = new File(commandPath);
                if (file.exists() && file.canRead()) {
                    byte[] buffer = new byte[128];
                    FileInputStream inputStream = new FileInputStream(file);
                    int freq;
                    int j;
                    try {
                        inputStream.read(buffer);
                        // count the leading digits
                        for (j = 0; Character.isDigit(buffer[j]); j++) {
                        }
                        // Stopping at the first non-digit excludes the trailing newline; an
                        // unparsable value skips that core.
                        freq = Integer.parseInt(new String(buffer, 0, j));
                        // Keeps the highest maximum across cores, so chips with mixed cores report
                        // their fastest ones.
                        if (freq > lastFreq) lastFreq = freq;
                    } catch (NumberFormatException ignored) {
                    } finally {
                        inputStream.close();
                    }
                }
            }

            int cpuInfoFreq = -1;
            final String FREQUENCY_MAX = "cpu MHz";
            // Falls back to the "cpu MHz" field of /proc/cpuinfo only when no core reported a
            // sysfs maximum.
            if (lastFreq == -1) {
                InputStream inputStream = new FileInputStream("/proc/cpuinfo");
                try {
                    // Only the first 1024 bytes are read, so a field beyond them is not found.
                    byte[] buffer = new byte[1024];
                    int max = inputStream.read(buffer);
                    scan:
                    for (int i = 0; i < max; ++i) {
                        // A candidate line starts at byte 0 or just after a newline; its bytes are
                        // compared one by one with "cpu MHz", and a full match passes the index of
                        // the final "z" to parseCpuFreq.
                        if (buffer[i] == '\n' || i == 0) {
                            if (buffer[i] == '\n') {
                                ++i;
                            }
                            for (int j = i; j < max; ++j) {
                                int n = j - i;
                                if (buffer[j] != FREQUENCY_MAX.charAt(n)) {
                                    break;
                                }
                                if (n == FREQUENCY_MAX.length() - 1) {
                                    cpuInfoFreq = parseCpuFreq(j, buffer);
                                    break scan;
                                }
                            }
                        }
                    }
                } catch (IOException e) {
                    cpuInfoFreq = -1;
                } catch (NumberFormatException nfe) {
                    cpuInfoFreq = -1;
                } finally {
                    inputStream.close();
                }
                // Converts MHz to kHz to match the sysfs values; a miss stays negative, -1
                // becoming -1000, which never beats a lastFreq of -1.
                cpuInfoFreq *= 1000;
                if (cpuInfoFreq > lastFreq) {
                    lastFreq = cpuInfoFreq;
                }
            }
        } catch (IOException e) {
            // Any I/O failure opening or reading these files discards every frequency reading.
            lastFreq = -1;
        }
        // Back to MHz by integer division: 2841600 kHz gives 2841, while -1 gives 0, which forces
        // CPU tier 0.
        maxFreq = lastFreq / 1000;
        ZalnoRenDebug.LogD("love_common", "ZalnoRenDeviceThemis freqMHz ", ZalnoRenDebug.LogStr(maxFreq));
        int numCores = getCpuCoreCount();
        ZalnoRenDebug.LogD("love_common", "ZalnoRenDeviceThemis numCores ", ZalnoRenDebug.LogStr(numCores));
        // Fewer than eight cores, including an unknown count of -1, forces CPU tier 0 whatever the
        // frequency.
        if (maxFreq <= 1600 || numCores < 8) {
            cpuLevel = 0;
        } else if (maxFreq <= 2000) {
            cpuLevel = 1;
        } else if (maxFreq <= 2500) {
            cpuLevel = 2;
        } else {
            cpuLevel = 3;
        }
        if (memLevel == 0 || cpuLevel == 0) {
            return 0;
        } else if ((memLevel == 1 || memLevel == 2) && cpuLevel >= 1) {
            return 1;
        } else if (memLevel > 2) {
            if (cpuLevel > 1) {
                return 2;
            }
            return 1;
        } else {
            return -1;
        }
    }

    /**
     * Scans forward from i for the first run of digits on the same line and parses it; a newline
     * byte before any digit, or the end of the buffer, gives -1. For "cpu MHz : 1804.000" the
     * digits stop at the dot, giving 1804. A run too long for an int throws NumberFormatException,
     * which getDeviceLevel treats as -1.
     */
    public static int parseCpuFreq(int i, byte[] buffer) {
        for (int k = i; k < buffer.length; k++) {
            if (buffer[k] == 10) {
                return -1;
            }
            if (Character.isDigit(buffer[k])) {
                int m = k + 1;
                while (m < buffer.length && Character.isDigit(buffer[m])) {
                    m++;
                }
                return Integer.parseInt(new String(buffer, k, m - k, StandardCharsets.UTF_8));
            }
        }
        return -1;
    }

    /**
     * Tries the possible range file, then the present range file, then counts the directory
     * entries accepted by cpuDirFilter. A SecurityException or an unlistable directory, whose null
     * listing requireNonNull turns into NullPointerException, gives -1.
     */
    public static int getCpuCoreCount() {
        try {
            int cores = readCpuCount("/sys/devices/system/cpu/possible");
            if (cores == -1) {
                cores = readCpuCount("/sys/devices/system/cpu/present");
            }
            if (cores == -1) {
                File dir = new File("/sys/devices/system/cpu/");
                File[] files = dir.listFiles(cpuDirFilter);
                Objects.requireNonNull(files);
                cores = files.length;
            }
            return cores;
        } catch (SecurityException | NullPointerException ignored) {
        }
        return -1;
    }

    /**
     * Reads only the first line and accepts just the form 0-N, returning N+1; for example "0-7"
     * gives 8. A lone "0", a list such as "0,2-3", a missing file or any I/O error gives -1.
     */
    public static int readCpuCount(String pathFile) {
        int max = -1;
        InputStream inStream = null;
        try {
            BufferedReader buf;
            inStream = Files.newInputStream(Paths.get(pathFile));
            buf = new BufferedReader(new InputStreamReader(inStream));
            String line = buf.readLine();
            buf.close();
            if ((line != null)) {
                if (line.matches("0-[\\d]+$")) {
                    int end = line.length();
                    max = Integer.parseInt(line.substring(2, end)) + 1;
                    return max;
                }
            }
        } catch (IOException ignored) {
        } finally {
            if (inStream != null) {
                try {
                    inStream.close();
                } catch (IOException ignored) {
                }
            }
        }
        return max;
    }

    /**
     * Fetches application info with meta-data once and caches it. appInfo is assigned before
     * getMetaData is called, so that call's own loadAppInfo finds it set and returns without
     * recursing. A failed lookup leaves appInfo null, so the next call retries.
     */
    public static void loadAppInfo() {
        android.content.Context context = core.ServiceLocator.getInstance().application;
        if (context == null) {
            ZalnoRenDebug.LogE("love_common", new Exception("App Info ZalnoRenUtil context is null"));
        }
        if (appInfo == null && context != null) {
            try {
                appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            } catch (Exception e) {
                ZalnoRenDebug.LogE("love_common", e);
            }
            if (appInfo != null) {
                channel = getMetaData("UMENG_CHANNEL");
                packageName = appInfo.packageName;
            }
        }
    }

    /**
     * Caches PackageInfo on first success and copies versionCode and versionName from it on every
     * call; a missing application or failed lookup is logged and leaves both fields unchanged.
     */
    public static void loadPackageInfo() {
        try {
            android.content.Context context = core.ServiceLocator.getInstance().application;
            android.content.pm.PackageInfo pkgInfo = packageInfo;
            if (pkgInfo == null) {
                try {
                    pkgInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                    packageInfo = pkgInfo;
                } catch (Exception e) {
                    ZalnoRenDebug.LogE("love_common", e);
                    pkgInfo = null;
                }
            }
            if (pkgInfo != null) {
                versionCode = pkgInfo.versionCode;
                versionName = pkgInfo.versionName;
            }
        } catch (Exception e) {
            ZalnoRenDebug.LogE("love_common", e);
        }
    }

    public static void putFloatPref(String key, float value) {
        android.content.SharedPreferences sp = getPreferences();
        if (sp != null) {
            android.content.SharedPreferences.Editor editor = sp.edit();
            editor.putFloat(key, value);
            editor.apply();
        }
    }

    /**
     * Takes the value before the key, the reverse of the other setters.
     */
    public static void putIntPref(int value, String key) {
        android.content.SharedPreferences sp = getPreferences();
        if (sp != null) {
            android.content.SharedPreferences.Editor editor = sp.edit();
            editor.putInt(key, value);
            editor.apply();
        }
    }
}
