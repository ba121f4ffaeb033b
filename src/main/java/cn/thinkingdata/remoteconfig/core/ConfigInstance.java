/*
 * Holds, for each appId, the application context and a ConfigManager (configStore) that owns the
 * templates, storage and ids. The static instances map and defaultAppId are shared with
 * TDRemoteConfig, which creates instances in init. fetchConfig gathers the login, distinct and
 * stored user ids, builds request params and passes them to fetchWithRetry. fetchWithRetry posts a
 * signed request and applies a successful response to the template. On failure, the status code
 * decides whether it retries, resets, or drops the template's timer entry. The static block
 * registers an AnalyticsObserver once, when the class loads.
 */
package cn.thinkingdata.remoteconfig.core;

import app.player.ConfigManager;

import app.dispatch2.TaskRunnable;

import android.content.Context;
import android.text.TextUtils;

import cn.thinkingdata.core.network.Request;
import cn.thinkingdata.core.network.TEHttpClient;
import cn.thinkingdata.core.preset.TDPresetModel;
import cn.thinkingdata.core.receiver.TDAnalyticsObservable;
import cn.thinkingdata.core.router.provider.IAnalyticsProvider;
import cn.thinkingdata.core.sp.AbstractStoragePlugin;
import cn.thinkingdata.core.utils.LogUtil;
import cn.thinkingdata.core.utils.MessageDigestUtils;
import cn.thinkingdata.remoteconfig.TDRemoteConfigSettings;
import cn.thinkingdata.remoteconfig.model.FetchResponse;
import cn.thinkingdata.remoteconfig.receiver.AnalyticsObserver;
import cn.thinkingdata.remoteconfig.sp.UserStoragePlugin;
import cn.thinkingdata.remoteconfig.sysconfig.SystemConfigManager;
import cn.thinkingdata.remoteconfig.task.TaskKey;
import cn.thinkingdata.remoteconfig.task.TimerWorkerManager;
import cn.thinkingdata.remoteconfig.task.a_2;
import cn.thinkingdata.remoteconfig.utils.ConfigUtils;

import services.ServiceLocator;

import logging.Logger;

import java.util.ArrayList;
import java.util.HashMap;

import holders.ValueBundle;

import org.json.JSONObject;

public final class ConfigInstance {
   /**
    * Keyed by appId. Every shown reader and writer synchronizes on the map itself.
    */
   public static final HashMap instances = new HashMap<>();
   /**
    * Set by the first successful init. Used whenever a caller passes an empty appId.
    */
   public static String defaultAppId;
   public final Context context;
   public boolean fetching = false;
   public final ConfigManager configStore;
   public final ArrayList listeners;

   static {
      TDAnalyticsObservable.getInstance().registerObserver(new AnalyticsObserver(0));
   }

   public ConfigInstance(Context context, TDRemoteConfigSettings settings) {
      // Keeps the application context rather than the caller's, because the instance stays in a
      // static map.
      this.context = context.getApplicationContext();
      this.configStore = new ConfigManager(this.context, settings);
      this.listeners = new ArrayList<>();
   }

   /**
    * A null or empty appId returns the default instance. Any lookup returns null when nothing is
    * registered under that key.
    */
   public static ConfigInstance getInstance(String appId) {
      HashMap instances = ConfigInstance.instances;
      ConfigInstance instance;
      synchronized (instances) {
         if (!TextUtils.isEmpty(appId)) {
            return (ConfigInstance) instances.get(appId);
         }

         instance = (ConfigInstance) instances.get(defaultAppId);
      }
      return instance;
   }

   /**
    * Affects only the default template. Under its lock, defaults become an empty object and "{}"
    * is persisted under storage key 1008. Task 16 is queued after the lock is released. Exceptions
    * are printed and never thrown to the caller.
    */
   public final void clearDefaults() {
      TemplateConfig config = this.configStore.getConfig("");
      if (config != null) {
         config.prepare();
         try {
            synchronized (config.lock) {
               config.loadLocal();
               config.defaults = new JSONObject();
               Logger.info("clear default params success");
               config.storage.save(1008, "{}");
            }
            ConfigManager configManager = config.configManager;
            a_2.getInstance().execute(new TaskRunnable(configManager, 16));
         } catch (Exception e) {
            e.printStackTrace();
         }
      }
   }

   /**
    * Returns without fetching when the system config reports remote config stopped for this appId.
    */
   public final void fetchConfig(String templateCode, int retryCount, boolean showToast) {
      SystemConfigManager manager = SystemConfigManager.getInstance();
      ConfigManager configStore = this.configStore;
      if (manager.isRCCStop((String) configStore.appId)) {
         return;
      }

      IAnalyticsProvider provider = ServiceLocator.getAnalyticsProvider();
      String appId = (String) configStore.appId;
      String userId = "";
      String loginId = provider != null ? provider.getLoginId(appId) : "";
      IAnalyticsProvider provider1 = ServiceLocator.getAnalyticsProvider();
      String distinctId = provider1 != null ? provider1.getDistinctId(appId) : "";
      String value = (String) configStore.value;
      // A stored user id is sent only while its expiry (key 1007, in seconds) lies in the future.
      // With a stored 1700 and a current time of 1800, keys 1010 and 1007 are reset to "" and -1.
      // With a current time of 1600, key 1010 is read. A stored -1 leaves userId as "".
      AbstractStoragePlugin storage = (UserStoragePlugin) configStore.sources;
      if (storage != null) {
         long expireTime = (Long) storage.get(1007);
         if (expireTime != -1L) {
            if (System.currentTimeMillis() / 1000L > expireTime) {
               AbstractStoragePlugin sources = (UserStoragePlugin) configStore.sources;
               if (sources != null) {
                  sources.save(1010, "");
                  ((UserStoragePlugin) configStore.sources).save(1007, -1L);
               }

               Logger.info("local userId has expired and has been cleared");
            } else {
               userId = (String) ((UserStoragePlugin) configStore.sources).get(1010);
            }
         }
      }

      ValueBundle bundle = new ValueBundle(loginId, distinctId, value, userId, 8);
      TemplateConfig config = configStore.getConfig(templateCode);
      // retryCount is passed unchanged as the total number of attempts fetchWithRetry may make.
      this.fetchWithRetry(ConfigUtils.buildParams(this.context, appId, config, bundle), showToast, templateCode, retryCount);
   }

   /**
    * retries counts attempts, not extra tries. With 3, a network-class failure is tried at most
    * three times, 3 s apart, through recursion that sleeps on the calling thread. With 1, no retry
    * happens.
    */
   public final void fetchWithRetry(JSONObject params, boolean showToast, String templateCode, int retries) {
      ConfigManager configStore = this.configStore;
      TemplateConfig config = configStore.getConfig(templateCode);
      String appId = (String) configStore.appId;
      if (config != null) {
         SettingsBase settings = config.settings;
         if (settings.mode != TDRemoteConfigSettings.TDRemoteConfigMode.DEBUG) {
            // Every attempt, retries included, counts toward fetchCount, except in DEBUG mode.
            ++config.fetchCount;
         }

         // When showToast is true and the cached config is still valid, no request is sent.
         if (showToast && config.isCacheValid()) {
            return;
         }

         try {
            TEHttpClient client = new TEHttpClient.Builder().readTimeout(30000).connectTimeout(30000).build();
            String body = params.toString();
            long currentTime = ServiceLocator.getServerTime();
            String timestamp = "" + currentTime;
            // The signature is SHA-256 over timestamp, body and a fixed suffix. The same
            // currentTime goes in the timestamp header, so the server can recompute it.
            String sign = MessageDigestUtils.calculateSHA256(timestamp + body + "thinkingdata-remote-config");
            Logger.info("fetch config start with appId = " + appId + "，template = " + templateCode + "，params = " + params.toString(4));
            Request.Builder builder = new Request.Builder();
            TemplateConfig urlConfig = configStore.getConfig(templateCode);
            FetchResponse response = ConfigUtils.parseResponse(client.newCall(builder
                  .url(urlConfig != null ? urlConfig.url : "")
                  .addHeader("sign", sign)
                  .addHeader("Content-Type", "application/json")
                  .addHeader("Connection", "close")
                  .addHeader("device_id", TDPresetModel.getInstance(this.context).getDeviceId())
                  .addHeader("template_code", TextUtils.equals(settings.templateCode, "default") ? "" : settings.templateCode)
                  .addHeader("timestamp", "" + currentTime)
                  .addHeader("appid", appId)
                  .post(body)
                  .build()).execute(), appId);

            // Status 0 means success. The returned user id is stored before the response is
            // applied to the template.
            if (response.status == 0) {
               Logger.info("get remote config success = " + response.body.toString(4));
               configStore.saveLocalUserId(response);
               config.applyResponse(response);
               return;
            }

            Logger.error("get remote config fail with reason " + response.reason);
            int status = response.status;
            // Statuses from -1 to -99 go to handleErrorCode, and the (appId, template) entry is
            // removed from both timer maps, which ends periodic fetching for that template.
            if (status < 0 && status > -100) {
               config.handleErrorCode(status);
               TimerWorkerManager manager = TimerWorkerManager.getInstance();
               TaskKey key = new TaskKey(appId, templateCode);
               manager.listeners.remove(key);
               manager.pending.remove(key);
               return;
            }

            // Statuses from -100 to -200, and -201, are retried. Once attempts run out the method
            // simply returns and leaves the timer entry in place.
            if (status <= -100 && status >= -200 || status == -201) {
               int remaining = retries - 1;
               if (remaining > 0) {
                  Logger.info("retry fetch after 3 seconds");
                  Thread.sleep(3000L);
                  this.fetchWithRetry(params, showToast, templateCode, remaining);
                  return;
               }
            } else {
               // Statuses -202 and -203 reset the template and keep the timer entry.
               if (status == -202 || status == -203) {
                  config.resetOnAuthError();
                  return;
               }

               // server errors and the two client network codes keep the timer running
               if ((status < 500 || status >= 600) && status != -10001 && status != -10002) {
                  TimerWorkerManager manager = TimerWorkerManager.getInstance();
                  TaskKey key = new TaskKey(appId, templateCode);
                  manager.listeners.remove(key);
                  manager.pending.remove(key);
                  return;
               }
            }
         } catch (Exception e) {
            if (Logger.enabled) {
               LogUtil.e("TDRemoteConfigSDK", "[ThinkingData] Error: get config fail with reason ", e);
            }
         }
      }
   }
}
