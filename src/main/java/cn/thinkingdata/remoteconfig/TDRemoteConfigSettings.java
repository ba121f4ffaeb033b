/*
 * Init settings that add per-call custom fetch parameters, an empty JSONObject at first, to the
 * shared app, server, template and mode fields, with NORMAL or DEBUG mode.
 */
package cn.thinkingdata.remoteconfig;

import cn.thinkingdata.remoteconfig.core.SettingsBase;

import org.json.JSONObject;

public class TDRemoteConfigSettings extends SettingsBase {
   private JSONObject customFetchParams = new JSONObject();

   public JSONObject getCustomFetchParams() {
      return this.customFetchParams;
   }

   public void setCustomFetchParams(JSONObject customFetchParams) {
      this.customFetchParams = customFetchParams;
   }

   public static enum TDRemoteConfigMode {
      NORMAL,
      DEBUG
   }
}
