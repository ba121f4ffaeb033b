package cn.thinkingdata.remoteconfig.core;

import cn.thinkingdata.remoteconfig.user.ClientUserIdCallback;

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
}
