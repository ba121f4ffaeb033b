/*
 * Forwards static getters to locator.ServiceLocator, so callers reach the app-wide objects through
 * one class. Every getter except getConsentConfig delegates on each call, so it returns whatever
 * the locator holds at that moment. The consent config is a single stateless instance, and it
 * recomputes its answer on every call.
 */
package uc;

import app.activity.ActivityDelegate;
import app.analytics2.RemoteConfigAdListener;

import com.zalnoren.adapter.ZalnoRenAdapterManager;
import com.zalnoren.service.ZalnoRenConfigService;

import event.EventHub;

/**
 * The app's singletons (locator.ServiceLocator) under the names these callers use.
 */
public final class ServiceLocator {
    /** The consent gate of the ad flow: on while a consent module is registered. */
    public static final class ConsentConfig {
        public boolean isEnabled() {
            // Looked up on every call, so an adapter registered after startup still turns the gate
            // on.
            return locator.ServiceLocator.getInstance().getAdapter("love_google_cmp") != null;
        }
    }

    private static final ConsentConfig consentConfig = new ConsentConfig();

    public static ConsentConfig getConsentConfig() {
        return consentConfig;
    }

    public static ActivityDelegate getActivityHolder() {
        return locator.ServiceLocator.getDelegate();
    }

    public static ZalnoRenConfigService getAppConfig() {
        return locator.ServiceLocator.getConfig();
    }

    public static ZalnoRenAdapterManager getModules() {
        return locator.ServiceLocator.getInstance();
    }

    public static RemoteConfigAdListener getRemoteConfig() {
        return locator.ServiceLocator.getAnalyticsAdapter();
    }

    public static EventHub getTracker() {
        return locator.ServiceLocator.getEvents();
    }
}
