/*
 * Exposes the app's shared services as static methods that each forward to locator.ServiceLocator
 * and hold no state of their own. Every call asks the locator again, so callers get whatever
 * object it holds at that moment.
 */
package app.core;

import app.activity.ActivityDelegate;
import app.analytics2.RemoteConfigAdListener;
import app.love.query.DatabaseHolder;
import app.pay.PayConfig;

import com.zalnoren.adapter.ZalnoRenAdapterManager;
import com.zalnoren.service.ZalnoRenConfigService;

import counter.EventCounterStore;

import event.EventHub;

/**
 * The app's singletons (locator.ServiceLocator) under the names these callers use.
 */
public final class ServiceLocator {
    public static ActivityDelegate activityDelegate() {
        return locator.ServiceLocator.getDelegate();
    }

    public static RemoteConfigAdListener analyticsSender() {
        return locator.ServiceLocator.getAnalyticsAdapter();
    }

    public static ZalnoRenConfigService configManager() {
        return locator.ServiceLocator.getConfig();
    }

    public static EventHub eventTracker() {
        return locator.ServiceLocator.getEvents();
    }

    public static ZalnoRenAdapterManager moduleRegistry() {
        return locator.ServiceLocator.getInstance();
    }

    public static DatabaseHolder orderDatabase() {
        return locator.ServiceLocator.getDatabaseHolder();
    }

    public static PayConfig payConfig() {
        return locator.ServiceLocator.getPayConfig();
    }

    /** The remote track flags (gm_filter_track). */
    public static EventCounterStore trackConfig() {
        return locator.ServiceLocator.getEventCounterStore();
    }
}
