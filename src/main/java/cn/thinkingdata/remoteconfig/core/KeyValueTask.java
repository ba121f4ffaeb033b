package cn.thinkingdata.remoteconfig.core;

import app.player.ConfigManager;

import cn.thinkingdata.remoteconfig.task.a_2;
import cn.thinkingdata.remoteconfig.user.ClientUserIdCallback;

import java.util.ArrayList;
import java.util.HashMap;

import jobs.DispatchTask;

/**
 * Carries the owner plus one key/value pair, all fixed at construction.
 */
public final class KeyValueTask implements ClientUserIdCallback {
   public final ConfigInstance owner;
   public final String key;
   public final String value;

   public KeyValueTask(ConfigInstance owner, String key, String value) {
      this.owner = owner;
      this.key = key;
      this.value = value;
   }

   /**
    * A client user id that differs from the instance's (key and value are the account and distinct ids it was
    * looked up for) replaces it, and every template is fetched again. Before init has set one, init's own fetch
    * follows.
    */
   @Override
   public final void onResult(String clientUid) {
      ConfigManager store = owner.configStore;
      if (clientUid == null || store.value == null || clientUid.equals(store.value)) {
         return;
      }
      store.value = clientUid;
      ArrayList codes;
      synchronized (store.configs) {
         codes = new ArrayList(((HashMap) store.configs).keySet());
      }
      for (Object code : codes) {
         a_2.getInstance().execute(new DispatchTask(21, store.appId, code));
      }
   }
}
