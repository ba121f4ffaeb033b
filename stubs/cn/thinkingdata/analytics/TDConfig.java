// Stand-in for ThinkingData analytics SDK: holds app id, server url, mode and the multiprocess flag.
package cn.thinkingdata.analytics;

import android.content.Context;

public class TDConfig {
    public enum ModeEnum { NORMAL, DEBUG }

    public final Context context;
    public final String appId;
    public final String serverUrl;
    public ModeEnum mode = ModeEnum.NORMAL;
    public boolean mutiprocess;

    private TDConfig(Context context, String appId, String serverUrl) {
        this.context = context;
        this.appId = appId;
        this.serverUrl = serverUrl;
    }

    public static TDConfig getInstance(Context context, String appId, String serverUrl) {
        return new TDConfig(context, appId, serverUrl);
    }

    /**
     * This stub only stores the mode; in the SDK, DEBUG mode sends data to its debug endpoint.
     */
    public void setMode(ModeEnum mode) {
        this.mode = mode;
    }

    public void setMutiprocess(boolean mutiprocess) {
        this.mutiprocess = mutiprocess;
    }
}
