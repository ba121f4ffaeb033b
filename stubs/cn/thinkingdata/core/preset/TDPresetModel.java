// Stand-in for ThinkingData core: device id (random, once per process) and preset device properties.
package cn.thinkingdata.core.preset;

import android.content.Context;
import android.os.Build;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class TDPresetModel {
    public static final String DEVICE_ID = UUID.randomUUID().toString();
    private static TDPresetModel instance;
    private final Context context;

    private TDPresetModel(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized TDPresetModel getInstance(Context context) {
        if (instance == null) instance = new TDPresetModel(context);
        return instance;
    }

    public String getDeviceId() {
        return DEVICE_ID;
    }

    public Map<String, Object> getPresetProperties() {
        Map<String, Object> m = new HashMap<>();
        m.put("#device_id", DEVICE_ID);
        m.put("#os", "Android");
        m.put("#os_version", Build.VERSION.RELEASE);
        m.put("#device_model", Build.MODEL);
        m.put("#bundle_id", context.getPackageName());
        return m;
    }
}
