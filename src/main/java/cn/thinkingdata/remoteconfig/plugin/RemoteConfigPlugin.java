/*
 * Bridges core SDK initialisation to remote config. onInit copies the app id and server URL into
 * fresh remote-config settings, maps DEBUG to the remote-config DEBUG mode and every other mode to
 * NORMAL, applies the log switch, and then calls init.
 */
package cn.thinkingdata.remoteconfig.plugin;

import android.content.Context;

import cn.thinkingdata.core.TDSettings;
import cn.thinkingdata.core.router.plugin.TDPlugin;
import cn.thinkingdata.remoteconfig.TDRemoteConfig;
import cn.thinkingdata.remoteconfig.TDRemoteConfigSettings;

/**
 * The module entry named by RemoteConfigModuleRouter: the TD core builds it by name and starts remote config
 * with the app id and server that TDApp.init is given.
 */
public class RemoteConfigPlugin implements TDPlugin {
    @Override
    public void onInit(Context context, TDSettings settings) {
        TDRemoteConfigSettings config = new TDRemoteConfigSettings();
        config.appId = settings.appId;
        config.serverUrl = settings.serverUrl;
        config.mode = settings.mode == TDSettings.TDMode.DEBUG
                ? TDRemoteConfigSettings.TDRemoteConfigMode.DEBUG : TDRemoteConfigSettings.TDRemoteConfigMode.NORMAL;
        // The log switch is applied before init, so messages from init already follow the setting.
        TDRemoteConfig.enableLog(settings.enableLog);
        TDRemoteConfig.init(context, config);
    }
}
