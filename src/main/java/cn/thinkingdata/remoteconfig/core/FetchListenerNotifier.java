/*
 * Delivers one fetch result to every listener on a template, on whichever thread runs it. It holds
 * config.listeners for the whole loop, so listeners added meanwhile wait until delivery ends.
 */
package cn.thinkingdata.remoteconfig.core;

import cn.thinkingdata.remoteconfig.TDRemoteConfig;

import java.util.ArrayList;

import org.json.JSONObject;

public final class FetchListenerNotifier implements Runnable {
   public final JSONObject params;
   public final TemplateConfig config;

   public FetchListenerNotifier(TemplateConfig templateConfig, JSONObject params) {
      this.config = templateConfig;
      this.params = params;
   }

   @Override
   public final void run() {
      synchronized (config.listeners) {
         ArrayList listeners = config.listeners;
         int size = listeners.size();
         int i = 0;
         while (i < size) {
            Object listener = listeners.get(i);
            i++;
            ((TDRemoteConfig.OnConfigFetchListener) listener).onFetchSuccess(params);
         }
      }
   }
}
