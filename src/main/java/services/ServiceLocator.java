/*
 * Static forwarding facade over locator.ServiceLocator. Every getter keeps no logic or cache of
 * its own and returns whatever that locator returns at the moment of the call, so creating those
 * objects and deciding how long they live belong to it. Several names lead to the same call:
 * getInstance and getApp both give the delegate, and getServerTime and now both give the same time
 * value. logView is the only state kept here, and it is a plain static field with no
 * synchronization.
 */
package services;

import app.activity.ActivityDelegate;
import app.analytics2.AnalyticsEventDispatcher;
import app.ad.core.MediaRendererFactory;

import cn.thinkingdata.core.router.provider.IAnalyticsProvider;

import com.zalnoren.adapter.ZalnoRenAdapterManager;
import com.zalnoren.service.ZalnoRenConfigService;
import com.zalnoren.view.debug.ZalnoRenDraggableLogView;

import counter.EventCounterStore;

import event.EventHub;

import task.TaskRunner;

import tracking.AnalyticsSender;

/**
 * The app's singletons (locator.ServiceLocator) under the names these callers use.
 */
public final class ServiceLocator {
    /** The debug panel's log window. */
    public static ZalnoRenDraggableLogView logView;

    /**
     * Same object as getApp; both names resolve to the one delegate, so callers may use either.
     */
    public static ActivityDelegate getInstance() {
        return locator.ServiceLocator.getDelegate();
    }

    public static ActivityDelegate getApp() {
        return locator.ServiceLocator.getDelegate();
    }

    public static ZalnoRenAdapterManager getAdapterManager() {
        return locator.ServiceLocator.getInstance();
    }

    public static AnalyticsSender getAnalytics() {
        return locator.ServiceLocator.getAnalytics();
    }

    /** The analytics rules whose counters reset each day. */
    public static EventCounterStore getAnalyticsConfigs() {
        return locator.ServiceLocator.getEventCounterStore();
    }

    public static AnalyticsEventDispatcher getAnalyticsEventDispatcher() {
        return locator.ServiceLocator.getAnalyticsDispatcher();
    }

    public static ZalnoRenConfigService getConfig() {
        return locator.ServiceLocator.getConfig();
    }

    public static EventHub getCrashReporter() {
        return locator.ServiceLocator.getEvents();
    }

    public static MediaRendererFactory getMediaRendererFactory() {
        return locator.ServiceLocator.getMediaRendererFactory();
    }

    public static TaskRunner getTaskRunner() {
        return locator.ServiceLocator.getTaskRunner();
    }

    public static IAnalyticsProvider getAnalyticsProvider() {
        return locator.ServiceLocator.getAnalyticsProvider();
    }

    /**
     * Identical to now(); nothing here converts or offsets the value.
     */
    public static long getServerTime() {
        return locator.ServiceLocator.now();
    }

    public static long now() {
        return locator.ServiceLocator.now();
    }
}
