/*
 * Static entry point to remote config. Each call resolves a ConfigInstance by appId, where an
 * empty appId means the default instance, and then a TemplateConfig by template code. It then
 * either reads state directly under that template's lock or passes work to the a_2 executor as a
 * DispatchTask or MultiTaskRunnable, whose int argument selects the operation. init must run
 * first, because it registers the instance in the shared instances map, makes the first appId the
 * default, and queues the initial task. Until then, calls that look up an instance do nothing.
 * Client params sit in the single VariantHolder and are not tied to any instance.
 */
package cn.thinkingdata.remoteconfig;

import vast.core.MultiTaskRunnable;

import jobs.DispatchTask;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import cn.thinkingdata.remoteconfig.core.ConfigInstance;
import cn.thinkingdata.remoteconfig.core.TDObject;
import cn.thinkingdata.remoteconfig.core.TemplateConfig;
import cn.thinkingdata.remoteconfig.task.NumberIncrementTask;
import cn.thinkingdata.remoteconfig.task.VariantHolder;
import cn.thinkingdata.remoteconfig.task.a_2;
import cn.thinkingdata.remoteconfig.utils.ConfigUtils;

import handlers.AdCloseHandler;

import logging.Logger;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class TDRemoteConfig {
   /**
    * A null key or a zero delta is ignored. Any other value is handed to a_2 as a
    * NumberIncrementTask on the shared VariantHolder.
    */
   public static void accumulateNum(String key, double value) {
      VariantHolder holder = VariantHolder.getInstance();
      if (key != null && value != 0.0) {
         a_2.getInstance().execute(new NumberIncrementTask(holder, key, value));
      }
   }

   public static void addClientParams(JSONObject params) {
      VariantHolder holder = VariantHolder.getInstance();
      if (params == null) {
         return;
      }
      // The merge is handed to the remote-config executor as a task rather than applied on this thread.
      a_2.getInstance().execute(new DispatchTask(holder, params, false, 26));
   }

   /**
    * Only the default instance's default template ("") receives listeners. The add happens under
    * config.listeners, the same lock FetchListenerNotifier holds while it delivers, so adding
    * waits for any delivery in progress. A null listener is ignored, and a listener added twice is
    * stored twice.
    */
   public static void addConfigFetchListener(TDRemoteConfig.OnConfigFetchListener listener) {
      ConfigInstance instance = ConfigInstance.getInstance("");
      if (instance != null) {
         TemplateConfig config = instance.configStore.getConfig("");
         if (config != null && listener != null) {
            synchronized (config.listeners) {
               config.listeners.add(listener);
            }
         }
      }
   }

   public static void clearDefaultValues() {
      ConfigInstance instance = ConfigInstance.getInstance("");
      if (instance != null) {
         instance.clearDefaults();
      }
   }

   /**
    * An empty appId resolves to the default instance, so this then behaves like the no-argument
    * form. An unknown appId does nothing.
    */
   public static void clearDefaultValues(String appId) {
      ConfigInstance instance = ConfigInstance.getInstance(appId);
      if (instance != null) {
         instance.clearDefaults();
      }
   }

   public static void enableLog(boolean enable) {
      Logger.enabled = enable;
   }

   public static void fetch() {
      fetch("", "");
   }

   /**
    * No instance is looked up here. appId and templateCode go into a type-21 DispatchTask exactly
    * as given.
    */
   public static void fetch(String appId, String templateCode) {
      a_2.getInstance().execute(new DispatchTask(21, appId, templateCode));
   }

   public static Object getClientParamValueForKey(String key) {
      VariantHolder holder = VariantHolder.getInstance();
      if (key == null) {
         return null;
      }
      // loadClientValues runs under the holder's lock before the read. A key that is not present yields null
      // from opt.
      synchronized (holder.getSecond()) {
         holder.loadClientValues();
         return ((JSONObject) holder.getFirst()).opt(key);
      }
   }

   /**
    * The caller gets a new JSONObject filled from the holder under its lock, so changing it leaves
    * the stored params alone. If the copy throws JSONException, the keys copied so far are
    * returned.
    */
   public static JSONObject getClientParams() {
      VariantHolder holder = VariantHolder.getInstance();
      JSONObject params;
      synchronized (holder.getSecond()) {
         holder.loadClientValues();
         params = new JSONObject();
         try {
            AdCloseHandler.copyInto((JSONObject) holder.getFirst(), params);
         } catch (JSONException e) {
            e.printStackTrace();
         }
      }
      return params;
   }

   public static TDObject getData() {
      return getData("", "");
   }

   /**
    * Returns TDObject wrapping null when no instance exists, and two empty objects when the
    * template is missing. In all other cases defaults are always copied, while remote values are
    * copied only in "next" mode or when unexpired. For example, expireTime 1000 with a current
    * time of 999 s copies them, a current time of 1001 s logs "expired" and returns only defaults,
    * and expireTime 0 never copies them outside "next" mode.
    */
   public static TDObject getData(String appId, String templateCode) {
      ConfigInstance instance = ConfigInstance.getInstance(appId);
      Pair<JSONObject, JSONObject> data = null;
      if (instance != null) {
         TemplateConfig config = instance.configStore.getConfig(templateCode);
         if (config != null) {
            config.prepare();
            JSONObject values = new JSONObject();
            JSONObject defaults = new JSONObject();
            data = new Pair<>(values, defaults);
            // Any exception is printed here, and whatever was copied before it is returned.
            try {
               synchronized (config.lock) {
                  config.loadLocal();
                  boolean useValues = true;
                  // with "next" the cached values apply regardless of expiry
                  if (!TextUtils.equals(config.effectMode, "next")) {
                     // currentTimeMillis is divided by 1000 because expireTime is compared in
                     // seconds.
                     boolean expired = System.currentTimeMillis() / 1000L > config.expireTime;
                     if (expired) {
                        Logger.info("remote config is expired");
                     }
                     useValues = config.expireTime != 0L && !expired;
                  }
                  if (useValues) {
                     AdCloseHandler.copyInto(config.remoteValues, values);
                  }
                  AdCloseHandler.copyInto(config.defaults, defaults);
               }
            } catch (Exception e) {
               e.printStackTrace();
            }
         } else {
            data = new Pair<>(new JSONObject(), new JSONObject());
         }
      }

      return new TDObject(data);
   }

   public static String getSDKVersion() {
      return "1.2.4";
   }

   /**
    * The whole check-and-create runs under the instances map lock, so two concurrent inits for one
    * appId cannot create two instances. A known appId queues task 22 again only when
    * registerTemplate returns true for these settings.
    */
   public static void init(Context context, TDRemoteConfigSettings settings) {
      HashMap instances = ConfigInstance.instances;
      synchronized (instances) {
         TDRemoteConfigSettings config = ConfigUtils.validateSettings(settings);
         // Settings rejected by validateSettings, or a null context, make init return without
         // doing anything.
         if (config == null || context == null) {
            return;
         }

         ConfigInstance instance = (ConfigInstance) instances.get(config.appId);
         if (instance == null) {
            ConfigInstance created = new ConfigInstance(context, config);
            if (TextUtils.isEmpty(ConfigInstance.defaultAppId)) {
               ConfigInstance.defaultAppId = config.appId;
            }

            instances.put(config.appId, created);
            a_2.getInstance().execute(new DispatchTask(created, config, false, 22));
         } else if (instance.configStore.registerTemplate(config)) {
            a_2.getInstance().execute(new DispatchTask(instance, config, false, 22));
         }
      }
   }

   public static void init(Context context, String appId, String serverUrl) {
      TDRemoteConfigSettings settings = new TDRemoteConfigSettings();
      settings.appId = appId;
      settings.serverUrl = serverUrl;
      init(context, settings);
   }

   public static void removeClientParam(String key) {
      VariantHolder holder = VariantHolder.getInstance();
      if (key == null) {
         return;
      }
      a_2.getInstance().execute(new DispatchTask(holder, key, false, 27));
   }

   public static void removeCustomFetchParam(String key) {
      removeCustomFetchParam(key, "", "");
   }

   /**
    * Does nothing when the instance or template code is unknown. Otherwise the key removal is
    * queued as a type-24 task for that template.
    */
   public static void removeCustomFetchParam(String key, String appId, String templateCode) {
      ConfigInstance instance = ConfigInstance.getInstance(appId);
      if (instance != null) {
         TemplateConfig config = instance.configStore.getConfig(templateCode);
         if (config != null) {
            a_2.getInstance().execute(new DispatchTask(24, config, key));
         }
      }
   }

   public static void setCustomFetchParams(JSONObject params) {
      setCustomFetchParams(params, "", "");
   }

   public static void setCustomFetchParams(JSONObject params, String appId, String templateCode) {
      ConfigInstance instance = ConfigInstance.getInstance(appId);
      if (instance != null) {
         TemplateConfig config = instance.configStore.getConfig(templateCode);
         if (config != null) {
            a_2.getInstance().execute(new DispatchTask(23, config, params));
         }
      }
   }

   /**
    * Loading defaults from a path is queued as a type-4 MultiTaskRunnable for the default
    * template. A null path is ignored.
    */
   public static void setDefaultValues(String path) {
      ConfigInstance instance = ConfigInstance.getInstance("");
      if (instance != null && path != null) {
         TemplateConfig config = instance.configStore.getConfig("");
         if (config != null) {
            a_2.getInstance().execute(new MultiTaskRunnable(instance, path, config, 4));
         }
      }
   }

   public static void setDefaultValues(String path, String appId) {
      ConfigInstance instance = ConfigInstance.getInstance(appId);
      if (instance != null && path != null) {
         // Even with an explicit appId, the target is that instance's default template (""), not
         // one chosen by code.
         TemplateConfig config = instance.configStore.getConfig("");
         if (config != null) {
            a_2.getInstance().execute(new MultiTaskRunnable(instance, path, config, 4));
         }
      }
   }

   /**
    * Unlike the path variants, these defaults are applied on the calling thread through
    * setDefaults. A null params object is not filtered here.
    */
   public static void setDefaultValues(JSONObject params) {
      ConfigInstance instance = ConfigInstance.getInstance("");
      if (instance != null) {
         TemplateConfig config = instance.configStore.getConfig("");
         if (config != null) {
            config.setDefaults(params);
         }
      }
   }

   public static void setDefaultValues(JSONObject params, String appId) {
      ConfigInstance instance = ConfigInstance.getInstance(appId);
      if (instance != null) {
         TemplateConfig config = instance.configStore.getConfig("");
         if (config != null) {
            config.setDefaults(params);
         }
      }
   }

   /**
    * Called by FetchListenerNotifier with a fetch result for each registered listener, in the
    * order they were added.
    */
   public interface OnConfigFetchListener {
      void onFetchSuccess(JSONObject result);
   }
}
