/*
 * Handles the system config request. On success it caches the raw body under "td_system_config_"
 * plus the app id and parses it into the manager. Failures do nothing, so already loaded entries
 * stay as they are.
 */
package cn.thinkingdata.remoteconfig.sysconfig;

import cn.thinkingdata.core.network.TDNetResponse;
import cn.thinkingdata.core.network.TEHttpCallback;

import storage.BillingListener;

import logging.Logger;

public final class ConfigFetchCallback extends TEHttpCallback {

    public final String appId;
    public final SystemConfigManager manager;

    public ConfigFetchCallback(SystemConfigManager manager, String appId) {
        this.manager = manager;
        this.appId = appId;
    }

    @Override
    public void onSuccess(TDNetResponse response) {
        if (response == null) {
            return;
        }
        String responseData = response.responseData;
        Logger.info("Get system config success : " + responseData);
        String appId = this.appId;
        // loadLocalConfig reads this same key on a later start.
        BillingListener.getInstance().putString("td_system_config_" + appId, responseData);
        SystemConfigManager.applySystemConfig(manager, appId, responseData);
    }

    @Override
    public void onFailure(int code, String msg) {
    }
}
