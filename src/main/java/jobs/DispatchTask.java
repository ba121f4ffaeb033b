/*
 * Each task carries a selector, a target and an argument, and run casts the last two to the types
 * that the selector's job needs. Selector 21 looks up an instance by app id and fetches one
 * template. 22 sets up per-app state on first use, registers the template with the refetch timer,
 * then fetches. 23/24 and 26/27 edit a JSON object while holding its owner's lock, and 26/27 also
 * write the client values to storage. A JSONException from any job is logged, and the task ends.
 */
package jobs;

import app.player.ConfigManager;

import cn.thinkingdata.core.receiver.TDNetWorkObservable;
import cn.thinkingdata.core.router.provider.IAnalyticsProvider;
import cn.thinkingdata.core.utils.NetWorkUtils;
import cn.thinkingdata.remoteconfig.TDRemoteConfigSettings;
import cn.thinkingdata.remoteconfig.core.ConfigInstance;
import cn.thinkingdata.remoteconfig.core.NetworkChangeObserver;
import cn.thinkingdata.remoteconfig.core.TemplateConfig;
import cn.thinkingdata.remoteconfig.sp.UserStoragePlugin;
import cn.thinkingdata.remoteconfig.sysconfig.SystemConfigManager;
import cn.thinkingdata.remoteconfig.task.TaskKey;
import cn.thinkingdata.remoteconfig.task.TimerWorkerManager;
import cn.thinkingdata.remoteconfig.task.VariantHolder;
import cn.thinkingdata.remoteconfig.user.ClientUserManager;

import common.ViewRef;

import handlers.AdCloseHandler;

import logging.Logger;

import services.ServiceLocator;

import storage.BillingListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * R8-merged remote-config jobs, run one at a time on the remote-config executor; the selector picks the job.
 * 21: fetch a template (appId, templateCode). 22: start an instance for a template (ConfigInstance, settings).
 * 23/24: add custom fetch params to / remove one from a template (TemplateConfig, params/key).
 * 26/27: add client params / remove one (VariantHolder, params/key), kept in "td_client_value".
 */
public final class DispatchTask implements Runnable {
    public final int selector;
    public final Object target;
    public final Object arg;

    public DispatchTask(int selector, Object target, Object arg) {
        this.selector = selector;
        this.target = target;
        this.arg = arg;
    }

    // flag is never read.
    public DispatchTask(Object target, Object arg, boolean flag, int selector) {
        this(selector, target, arg);
    }

    @Override
    public void run() {
        try {
            switch (selector) {
                case 21:
                    // target is the app id and arg the template code; fetch returns quietly when
                    // there is no instance or no such template.
                    fetch(ConfigInstance.getInstance((String) target), (String) arg);
                    break;
                case 22:
                    start((ConfigInstance) target, (TDRemoteConfigSettings) arg);
                    break;
                case 23:
                case 24: {
                    TemplateConfig config = (TemplateConfig) target;
                    TDRemoteConfigSettings settings = (TDRemoteConfigSettings) config.settings;
                    synchronized (config.lock) {
                        // A template with no custom params gets an empty object first, so the
                        // remove or copy below always has an object to act on.
                        if (settings.getCustomFetchParams() == null) {
                            settings.setCustomFetchParams(new JSONObject());
                        }
                        // 24 treats arg as a key to remove, while 23 copies arg into the params
                        // and skips a null arg.
                        if (selector == 24) {
                            settings.getCustomFetchParams().remove((String) arg);
                        } else if (arg != null) {
                            AdCloseHandler.copyInto((JSONObject) arg, settings.getCustomFetchParams());
                        }
                    }
                    break;
                }
                case 26:
                case 27: {
                    VariantHolder holder = (VariantHolder) target;
                    // All client-value edits lock the same getSecond object, so two tasks never
                    // load, edit and save the values at once.
                    synchronized (holder.getSecond()) {
                        holder.loadClientValues();
                        JSONObject values = (JSONObject) holder.getFirst();
                        if (selector == 26) {
                            AdCloseHandler.copyInto((JSONObject) arg, values);
                        } else {
                            values.remove((String) arg);
                        }
                        // The whole object is saved as one string after each change, while the
                        // lock is still held.
                        BillingListener.getInstance().putString("td_client_value", values.toString());
                    }
                    break;
                }
                default:
                    break;
            }
        } catch (JSONException e) {
            // The selector in the message tells which job failed.
            Logger.error("remote config task " + selector + " failed: " + e.getMessage());
        }
    }

    /**
     * The first template of an app also opens its user prefs, resolves its client user id, loads its system config
     * and watches the network. Every template joins the refetch timer and is fetched.
     */
    private static void start(ConfigInstance instance, TDRemoteConfigSettings settings) {
        ConfigManager store = instance.configStore;
        String appId = settings.appId;
        // A null sources marks a store not yet set up; setting it here makes later starts skip
        // this block.
        if (store.sources == null) {
            // Prefs are named per app id: appId "a1" gives "td.remote.config.user.a1".
            store.sources = new UserStoragePlugin(instance.context, "td.remote.config.user." + appId);
            IAnalyticsProvider provider = ServiceLocator.getAnalyticsProvider();
            // With no analytics provider, the login and distinct ids are passed as empty strings.
            store.value = ClientUserManager.getInstance(instance.context).getClientUserIdSync(appId,
                    provider != null ? provider.getLoginId(appId) : "", provider != null ? provider.getDistinctId(appId) : "");
            SystemConfigManager.getInstance().loadLocalConfig(appId, settings.serverUrl);
            TDNetWorkObservable.getInstance(instance.context).addNetWorkObserver(new NetworkChangeObserver(instance));
        }
        TimerWorkerManager timer = TimerWorkerManager.getInstance();
        // Locks the shared timer so two starts can't both add the same key or both post the timer
        // task.
        synchronized (timer) {
            TaskKey key = new TaskKey(appId, settings.templateCode);
            // The key is added only when no equal key is already listed.
            if (!timer.listeners.contains(key)) {
                timer.listeners.add(key);
            }
            // Only the first start posts the timer task; later starts see enabled and leave the
            // running schedule as it is.
            if (!timer.enabled) {
                timer.enabled = true;
                timer.timerHandler.postDelayed(timer.timerTask, ViewRef.TICK_MS);
            }
        }
        fetch(instance, settings.templateCode);
    }

    // Without a network the template waits in the instance's list until NetworkChangeObserver reports one.
    private static void fetch(ConfigInstance instance, String templateCode) {
        TemplateConfig config = instance != null ? instance.configStore.getConfig(templateCode) : null;
        if (config == null) {
            return;
        }
        // The code is read back from the found template's settings, not taken from the argument.
        String code = config.settings.templateCode;
        if (NetWorkUtils.isNetWorkAvailable(instance.context)) {
            instance.fetchConfig(code, 3, false);
        } else if (!instance.listeners.contains(code)) {
            instance.listeners.add(code);
        }
    }
}
