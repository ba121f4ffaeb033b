/*
 * Settings fields shared by subclasses: app id, server URL, template code, and NORMAL or DEBUG
 * mode.
 */
package cn.thinkingdata.remoteconfig.core;

import cn.thinkingdata.remoteconfig.TDRemoteConfigSettings;

public abstract class SettingsBase {
   public String appId;
   public TDRemoteConfigSettings.TDRemoteConfigMode mode;
   public String serverUrl;
   public String templateCode;
}
