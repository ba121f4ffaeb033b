/*
 * Network observer bound to one ConfigInstance. On a capability change or a generic change, it
 * checks connectivity through the instance's context and, if the network is up, queues task 17 for
 * that instance on a_2. The available and lost callbacks do nothing, so a restored network is
 * noticed only through the other two.
 */
package cn.thinkingdata.remoteconfig.core;

import app.dispatch2.TaskRunnable;

import android.net.Network;
import android.net.NetworkCapabilities;

import cn.thinkingdata.core.receiver.TDNetWorkObserver;
import cn.thinkingdata.core.utils.NetWorkUtils;
import cn.thinkingdata.remoteconfig.task.a_2;

public final class NetworkChangeObserver implements TDNetWorkObserver {
   public final ConfigInstance instance;

   public NetworkChangeObserver(ConfigInstance owner) {
      this.instance = owner;
   }

   @Override
   public final void onAvailable(Network network) {
   }

   @Override
   public final void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
      ConfigInstance instance = this.instance;
      if (NetWorkUtils.isNetWorkAvailable(instance.context)) {
         a_2.getInstance().execute(new TaskRunnable(instance, 17));
      }
   }

   @Override
   public final void onChange() {
      ConfigInstance instance = this.instance;
      if (NetWorkUtils.isNetWorkAvailable(instance.context)) {
         a_2.getInstance().execute(new TaskRunnable(instance, 17));
      }
   }

   @Override
   public final void onLost(Network network) {
   }
}
