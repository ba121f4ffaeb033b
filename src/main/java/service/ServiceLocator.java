/*
 * Every method here returns something from locator.ServiceLocator or calls into it, so many
 * getters with different names make the same call. The instance methods post runnables to its task
 * runner and add or look up adapters by key. The static getters expose the ad manager, config,
 * activity delegate, analytics dispatcher, database holder, counter store, event hub and task
 * runner.
 */
package service;

import app.activity.ActivityDelegate;
import app.analytics2.AnalyticsEventDispatcher;
import app.love.query.DatabaseHolder;

import com.zalnoren.ad.ZalnoRenAdManager;
import com.zalnoren.adapter.AdapterBase;
import com.zalnoren.adapter.ZalnoRenAdapterManager;
import com.zalnoren.service.ZalnoRenConfigService;

import counter.EventCounterStore;

import event.EventHub;

import task.TaskRunner;

/**
 * The app's singletons (locator.ServiceLocator) under the names these callers use. getInstance() is this locator
 * itself: it registers adapters and posts to the main thread.
 */
public final class ServiceLocator {
    /**
     * It is created eagerly, so getInstance never returns null and needs no locking.
     */
    private static final ServiceLocator instance = new ServiceLocator();

    public static ServiceLocator getInstance() {
        return instance;
    }

    public void post(Runnable runnable) {
        // Goes through the task runner, the same one that getDispatcher, getExecutor and messages
        // return.
        locator.ServiceLocator.getTaskRunner().post(runnable);
    }

    public void addAdapters(String key, AdapterBase adapter) {
        // Adapters are stored in locator.ServiceLocator, so getAdapter here looks them up in the
        // same place.
        locator.ServiceLocator.getInstance().addAdapters(key, adapter);
    }

    public AdapterBase getAdapter(String key) {
        return locator.ServiceLocator.getInstance().getAdapter(key);
    }

    /**
     * adScene and getAdController make the same call.
     */
    public static ZalnoRenAdManager adScene() {
        return locator.ServiceLocator.getAdManager();
    }

    public static ZalnoRenAdManager getAdController() {
        return locator.ServiceLocator.getAdManager();
    }

    /**
     * config, getConfig, getConfigHolder and getConfigManager make the same call and can be used
     * in place of each other.
     */
    public static ZalnoRenConfigService config() {
        return locator.ServiceLocator.getConfig();
    }

    public static ZalnoRenConfigService getConfig() {
        return locator.ServiceLocator.getConfig();
    }

    public static ZalnoRenConfigService getConfigHolder() {
        return locator.ServiceLocator.getConfig();
    }

    public static ZalnoRenConfigService getConfigManager() {
        return locator.ServiceLocator.getConfig();
    }

    public static ActivityDelegate getActivityDelegate() {
        return locator.ServiceLocator.getDelegate();
    }

    /**
     * Returns locator.ServiceLocator's own instance, typed as the adapter manager, as modules
     * does.
     */
    public static ZalnoRenAdapterManager getAdapterManager() {
        return locator.ServiceLocator.getInstance();
    }

    public static ZalnoRenAdapterManager modules() {
        return locator.ServiceLocator.getInstance();
    }

    public static AnalyticsEventDispatcher getAnalyticsDispatcher() {
        return locator.ServiceLocator.getAnalyticsDispatcher();
    }

    public static DatabaseHolder getDatabaseHolder() {
        return locator.ServiceLocator.getDatabaseHolder();
    }

    /**
     * getSettings makes this same call, so both return the same store.
     */
    public static EventCounterStore getEventCounterStore() {
        return locator.ServiceLocator.getEventCounterStore();
    }

    /** The remote debug flags (gm_debug). */
    public static EventCounterStore getSettings() {
        return locator.ServiceLocator.getEventCounterStore();
    }

    /**
     * This getter and the four below it make the same call.
     */
    public static EventHub getEventHub() {
        return locator.ServiceLocator.getEvents();
    }

    public static EventHub getReporter() {
        return locator.ServiceLocator.getEvents();
    }

    public static EventHub getPluginDispatcher() {
        return locator.ServiceLocator.getEvents();
    }

    public static EventHub trackMgr() {
        return locator.ServiceLocator.getEvents();
    }

    public static EventHub tracking() {
        return locator.ServiceLocator.getEvents();
    }

    public static TaskRunner getDispatcher() {
        return locator.ServiceLocator.getTaskRunner();
    }

    public static TaskRunner getExecutor() {
        return locator.ServiceLocator.getTaskRunner();
    }

    public static TaskRunner messages() {
        return locator.ServiceLocator.getTaskRunner();
    }
}
