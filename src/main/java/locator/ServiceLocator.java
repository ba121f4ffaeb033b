/*
 * Lazily creates and hands out the app's shared services from static fields. Each getter
 * synchronizes on the class, so concurrent first calls build a single instance. Many getters are
 * aliases that return the same object under another name. Some services depend on others: the
 * config service and the database holder take the application context from the activity delegate,
 * and the media renderer factory is built around the shared task runner. The analytics adapter is
 * looked up from the adapter manager and cached on it, and now() prefers the analytics provider's
 * clock over the device clock.
 */
package locator;

import android.content.Context;
import android.util.Pair;

import app.activity.ActivityDelegate;
import app.analytics2.AnalyticsEventDispatcher;
import app.analytics2.RemoteConfigAdListener;
import app.ad.core.MediaRendererFactory;
import app.love.query.DatabaseHolder;
import app.pay.PayBase;
import app.pay.PayConfig;

import cn.thinkingdata.core.TDApp;
import cn.thinkingdata.core.router.provider.IAnalyticsProvider;

import com.zalnoren.ad.ZalnoRenAdManager;
import com.zalnoren.adapter.ZalnoRenAdapterManager;
import com.zalnoren.service.ZalnoRenConfigService;
import com.zalnoren.view.debug.ZalnoRenDraggableLogView;

import counter.EventCounterStore;

import event.EventHub;

import permission.PermissionRequestQueue;

import task.TaskRunner;

import tracking.AnalyticsSender;

/**
 * The app's singletons, created on first use. The locators of the other packages (core, service, services, uc,
 * app.core, app.service) hand out the same instances under the names their callers use.
 */
public final class ServiceLocator {
    /** The app's config asset, in the format ZalnoRenConfigService reads. */
    public static final String CONFIG_ASSET = "zalnoren_config";

    /** The in-app web page's state. */
    public static final class WebState {
        public boolean backPressed;
    }

    /**
     * Other code sets and reads this field directly; this class never creates it.
     */
    public static ZalnoRenDraggableLogView logView;

    private static ZalnoRenAdapterManager adapterManager;
    private static ActivityDelegate delegate;
    private static ZalnoRenAdManager adManager;
    private static ZalnoRenConfigService configService;
    private static EventHub eventHub;
    private static EventCounterStore eventCounterStore;
    private static AnalyticsEventDispatcher analyticsDispatcher;
    private static DatabaseHolder databaseHolder;
    private static TaskRunner taskRunner;
    private static MediaRendererFactory mediaRendererFactory;
    private static PermissionRequestQueue permissionQueue;
    /**
     * A second queue instance, separate from permissionQueue, so the two launchers are held by
     * different objects.
     */
    private static PermissionRequestQueue secondLauncherHost;
    private static PayConfig payConfig;
    private static WebState webState;

    /**
     * Every adapter lookup below, including the pay adapter and the analytics adapter, goes
     * through this one manager.
     */
    public static synchronized ZalnoRenAdapterManager getInstance() {
        if (adapterManager == null) {
            adapterManager = new ZalnoRenAdapterManager();
        }
        return adapterManager;
    }

    public static ZalnoRenAdapterManager getAdapterManager() {
        return getInstance();
    }

    public static ZalnoRenAdapterManager getModules() {
        return getInstance();
    }

    public static synchronized ActivityDelegate getDelegate() {
        if (delegate == null) {
            delegate = new ActivityDelegate();
        }
        return delegate;
    }

    public static Context getContext() {
        // Returns whatever the delegate's application field holds at call time; the same value is
        // passed to the config service's onCreate and to the database holder's constructor on
        // their first calls.
        return getDelegate().application;
    }

    public static synchronized ZalnoRenAdManager getAdManager() {
        if (adManager == null) {
            adManager = new ZalnoRenAdManager();
        }
        return adManager;
    }

    public static ZalnoRenAdManager getAdService() {
        return getAdManager();
    }

    public static ZalnoRenAdManager getAdBlockManager() {
        return getAdManager();
    }

    /** The config service; the first call reads the config asset. */
    public static synchronized ZalnoRenConfigService getConfig() {
        if (configService == null) {
            configService = new ZalnoRenConfigService();
            // onCreate runs while the class lock is held, so other synchronized getters wait until
            // the asset has been read. The nested getContext call re-enters the same lock, which
            // Java permits.
            configService.onCreate(getContext(), CONFIG_ASSET);
        }
        return configService;
    }

    public static ZalnoRenConfigService getConfigService() {
        return getConfig();
    }

    public static ZalnoRenConfigService getSettings() {
        return getConfig();
    }

    public static synchronized EventHub getEvents() {
        if (eventHub == null) {
            eventHub = new EventHub();
        }
        return eventHub;
    }

    public static synchronized EventCounterStore getEventCounterStore() {
        if (eventCounterStore == null) {
            eventCounterStore = new EventCounterStore();
        }
        return eventCounterStore;
    }

    public static synchronized AnalyticsEventDispatcher getAnalyticsDispatcher() {
        if (analyticsDispatcher == null) {
            analyticsDispatcher = new AnalyticsEventDispatcher();
        }
        return analyticsDispatcher;
    }

    public static synchronized DatabaseHolder getDatabaseHolder() {
        if (databaseHolder == null) {
            // The context is taken once; later calls reuse this holder whatever the context is by
            // then.
            databaseHolder = new DatabaseHolder(getContext());
        }
        return databaseHolder;
    }

    public static synchronized TaskRunner getTaskRunner() {
        if (taskRunner == null) {
            taskRunner = new TaskRunner();
        }
        return taskRunner;
    }

    public static TaskRunner getAdScheduler() {
        return getTaskRunner();
    }

    public static synchronized MediaRendererFactory getMediaRendererFactory() {
        if (mediaRendererFactory == null) {
            // Uses the same TaskRunner that getTaskRunner and getAdScheduler return.
            mediaRendererFactory = new MediaRendererFactory(getTaskRunner());
        }
        return mediaRendererFactory;
    }

    public static synchronized PermissionRequestQueue getPermissionQueue() {
        if (permissionQueue == null) {
            permissionQueue = new PermissionRequestQueue();
        }
        return permissionQueue;
    }

    /**
     * This is an alias of the permission queue, not of the second launcher host.
     */
    public static PermissionRequestQueue getLauncherHost() {
        return getPermissionQueue();
    }

    /** Holds the launcher of the activity's second result contract. */
    public static synchronized PermissionRequestQueue getSecondLauncherHost() {
        if (secondLauncherHost == null) {
            secondLauncherHost = new PermissionRequestQueue();
        }
        return secondLauncherHost;
    }

    public static synchronized PayConfig getPayConfig() {
        if (payConfig == null) {
            payConfig = new PayConfig();
        }
        return payConfig;
    }

    public static PayBase getPayBase() {
        // Nothing is cached here: each call asks the adapter manager for its pay adapter again.
        return getInstance().getPayAdapter();
    }

    public static synchronized WebState getWebState() {
        if (webState == null) {
            webState = new WebState();
        }
        return webState;
    }

    /** The Firebase adapter ("love_firebase"), null until it is registered. */
    public static RemoteConfigAdListener getAnalyticsAdapter() {
        // The cache lives in the manager's mDefaultAdapter field, so once the adapter is found,
        // the registry isn't consulted again.
        ZalnoRenAdapterManager manager = getInstance();
        if (manager.mDefaultAdapter == null) {
            // While the adapter is missing the field stays null, so every call repeats the lookup
            // until the adapter is registered.
            manager.mDefaultAdapter = (RemoteConfigAdListener) manager.getAdapter("love_firebase");
        }
        return manager.mDefaultAdapter;
    }

    public static AnalyticsSender getAnalytics() {
        // Returns the same adapter object viewed as an AnalyticsSender; a null adapter passes the
        // cast and comes back as null.
        return (AnalyticsSender) getAnalyticsAdapter();
    }

    public static RemoteConfigAdListener getRevenueTracker() {
        // Another name for the same cached adapter.
        return getAnalyticsAdapter();
    }

    /** The callbacks registered for the app's lifecycle and consent changes. */
    public static EventHub getCallbacks() {
        return getEvents();
    }

    public static IAnalyticsProvider getAnalyticsProvider() {
        return TDApp.getAnalyticsProvider();
    }

    /** The time of the analytics SDK's calibrated clock, or the device's. */
    public static long now() {
        IAnalyticsProvider provider = getAnalyticsProvider();
        // Only the Long in the pair is used and its Boolean is ignored. With no provider or no
        // timestamp, the method falls back to System.currentTimeMillis().
        Pair<Long, Boolean> timeStamp = provider == null ? null : provider.getCurrentTimeStamp();
        return timeStamp != null ? timeStamp.first : System.currentTimeMillis();
    }
}
