/*
 * Every method reads straight through to locator.ServiceLocator on each call and caches nothing,
 * so callers see whatever that locator holds at the moment; names grouped in pairs or threes
 * return the same object.
 */
package core;

import app.activity.ActivityDelegate;
import app.analytics2.AnalyticsEventDispatcher;
import app.analytics2.RemoteConfigAdListener;
import app.love.query.DatabaseHolder;

import com.zalnoren.ad.ZalnoRenAdManager;
import com.zalnoren.adapter.ZalnoRenAdapterManager;
import com.zalnoren.service.ZalnoRenConfigService;

import counter.EventCounterStore;

import event.EventHub;

import task.TaskRunner;

/**
 * The app's singletons (locator.ServiceLocator) under the names these callers use.
 */
public final class ServiceLocator {
    /**
     * getInstance, getApp and getActivityDelegate all return the activity delegate.
     */
    public static ActivityDelegate getInstance() {
        return locator.ServiceLocator.getDelegate();
    }

    public static ActivityDelegate getApp() {
        return locator.ServiceLocator.getDelegate();
    }

    public static ActivityDelegate getActivityDelegate() {
        return locator.ServiceLocator.getDelegate();
    }

    public static ZalnoRenAdManager getAdManager() {
        return locator.ServiceLocator.getAdManager();
    }

    /**
     * Mind the names: here getInstance yields the activity delegate, while
     * locator.ServiceLocator.getInstance yields this adapter manager.
     */
    public static ZalnoRenAdapterManager getAdapterManager() {
        return locator.ServiceLocator.getInstance();
    }

    public static ZalnoRenAdapterManager getRegistry() {
        return locator.ServiceLocator.getInstance();
    }

    /**
     * getAnalytics and getAnalyticsAdapter return the same RemoteConfigAdListener.
     */
    public static RemoteConfigAdListener getAnalytics() {
        return locator.ServiceLocator.getAnalyticsAdapter();
    }

    public static RemoteConfigAdListener getAnalyticsAdapter() {
        return locator.ServiceLocator.getAnalyticsAdapter();
    }

    public static AnalyticsEventDispatcher getAnalyticsDispatcher() {
        return locator.ServiceLocator.getAnalyticsDispatcher();
    }

    /**
     * getAppConfig and getConfig are interchangeable.
     */
    public static ZalnoRenConfigService getAppConfig() {
        return locator.ServiceLocator.getConfig();
    }

    public static ZalnoRenConfigService getConfig() {
        return locator.ServiceLocator.getConfig();
    }

    public static DatabaseHolder getDatabaseHolder() {
        return locator.ServiceLocator.getDatabaseHolder();
    }

    public static EventCounterStore getEventCounterStore() {
        return locator.ServiceLocator.getEventCounterStore();
    }

    /**
     * The event hub under a third name: the locator calls it getEvents.
     */
    public static EventHub getEventRouter() {
        return locator.ServiceLocator.getEvents();
    }

    public static TaskRunner getTaskRunner() {
        return locator.ServiceLocator.getTaskRunner();
    }
}
