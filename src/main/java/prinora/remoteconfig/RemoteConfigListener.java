/*
 * Reacts to a successful remote config fetch by reading the array stored under config then config
 * in the SDK's data and forwarding its JSON text through the push message sender.
 */
package prinora.remoteconfig;

import android.util.Log;

import cn.thinkingdata.remoteconfig.TDRemoteConfig;

import com.zalnoren.service.ZalnoRenPushMessageToUnity;

import org.json.JSONArray;
import org.json.JSONObject;

import configsource.ConfigSource;

public final class RemoteConfigListener implements TDRemoteConfig.OnConfigFetchListener {

    public final ConfigHolder configHolder;

    public RemoteConfigListener(
            ConfigHolder configHolder,
            ConfigSource source) {
        this.configHolder = configHolder;
    }

    @Override
    public final void onFetchSuccess(JSONObject o) {
        try {
            // Any exception thrown while walking the nested keys is caught below and logged as a
            // warning instead of reaching the SDK.
            JSONArray array = TDRemoteConfig.getData().get("config").get("config").arrayValue();
            // A null array sends nothing.
            if (array != null) {
                ZalnoRenPushMessageToUnity.SendPrinoRaRemoteConfig(array.toString());
            }
        } catch (Exception e) {
            Log.w("ZalnoRenPrinoRaRemoteConfig", "Read PrinoRa remote config failed: config/config", e);
        }
    }
}
