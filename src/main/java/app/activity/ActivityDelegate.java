/*
 * Bridges a host activity to shared services. init stores a weak activity reference, the presenter
 * and the callback. It then counts how many calendar days the app has run and resets per-day
 * analytics counters when that number changes. It also starts the tracking timer, posts delayed
 * messages and a background task, and registers a lifecycle observer. Pause, resume, destroy,
 * new-intent and activity-result calls are passed on to the adapters held by the adapter manager,
 * and pause and resume also record paused time on the analytics dispatcher. The image, loading and
 * debug views live here; DelegateTask acts on the first two.
 */
package app.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.H_2;

import app.analytics2.AnalyticsEventDispatcher;
import app.analytics2.MediaViewTrackingTask;
import banner.BannerAd;
import callbacks.AdCallbackHandler;
import plugin.AnalyticsChannel;
import constants.AnalyticsKeys;
import app.ad.core.AdMessageHandler;
import app.ad.core.MediaRendererFactory;
import app.pay.PayBase;
import services.ServiceLocator;
import tasks.BackgroundTask;
import app.device.CommonUtils;
import app.device.StringUtils;

import com.zalnoren.activity.ZalnoRenActivityLifecycleObserver;
import com.zalnoren.adapter.AdapterBase;
import com.zalnoren.adapter.ZalnoRenAdapterManager;
import com.zalnoren.adapter.VersionedAdapterBase;
import com.zalnoren.base.ZalnoRenApplicationBase;
import com.zalnoren.model.ZalnoRenAnalyticsConfig;
import com.zalnoren.util.debug.ZalnoRenDebug;
import com.zalnoren.view.debug.ZalnoRenDebugView;
import com.zalnoren.view.debug.ZalnoRenDraggableLogView;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview.l_2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.Timer;

public final class ActivityDelegate extends VersionedAdapterBase {
    public l_2 adPresenter;
    /**
     * Set by DelegateTask action 1, so the image resource is reset to 0 only the first time the
     * image is shown.
     */
    public boolean imageCleared;
    public boolean paused;
    /**
     * Only ever cleared, in onResume.
     */
    public boolean pendingResume;
    /**
     * Root of the inflated debug overlay; stays null until setDebugVisible first needs it.
     */
    public View debugContainer;

    public AdCallbackHandler adCallback;
    /**
     * Held weakly so the delegate does not keep the activity from being collected; getActivity
     * returns null once it has been.
     */
    public WeakReference activityRef;
    public ZalnoRenApplicationBase application;
    public BannerAd adBanner;
    public ZalnoRenDebugView debugView;
    public boolean hasInterstitialPlaceId;
    /** May an interstitial show after the app went to the background (set by the pay flow). */
    public boolean allowBackgroundInterstitial;
    public boolean active;
    /**
     * Switched by setImageVisible; scheduleHide acts only while this view is VISIBLE.
     */
    public ImageView imageView;
    /**
     * Created lazily by DelegateTask action 0 and added to the activity's content.
     */
    public View loadingView;
    /** The analytics tick's timer and the process lifecycle observer, made by the first init. */
    public Timer trackingTimer;
    public ZalnoRenActivityLifecycleObserver lifecycleObserver;

    /**
     * Sends message 1003 after delayMs only while the image view exists and is VISIBLE (0); a
     * hidden or missing image view sends nothing.
     */
    public final void scheduleHide(long delayMs) {
        ImageView view = this.imageView;
        if (view != null && view.getVisibility() == 0) {
            ServiceLocator.getMediaRendererFactory().send(1003, delayMs);
        }
    }

    /**
     * Logs the parts of an intent's URI: scheme, host, path, query and the "param" value. Intents
     * with no scheme or no data log nothing more, and any exception is logged rather than thrown.
     */
    public final void handleIntent(Intent intent) {
        try {
            ZalnoRenDebug.LogD("love_common", " handleIntent: ");
            if (intent.getScheme() != null) {
                intent.getAction();
                Uri data = intent.getData();
                if (data != null) {
                    ZalnoRenDebug.LogD("love_common", "scheme: ", data.getScheme());
                    ZalnoRenDebug.LogD("love_common", "host: ", data.getHost());
                    ZalnoRenDebug.LogD("love_common", "path: ", data.getPath());
                    ZalnoRenDebug.LogD("love_common", "queryString: ", data.getQuery());
                    ZalnoRenDebug.LogD("love_common", "queryParameter: ", data.getQueryParameter("param"));
                    data.getQuery();
                }
            }
        } catch (Exception e) {
            ZalnoRenDebug.LogE("love_common", e);
        }
    }

    /**
     * Adds the inflated overlay over the activity's content at full size (-1 is MATCH_PARENT). It
     * keeps the debug view and publishes the draggable log view through ServiceLocator.logView,
     * then hides both (8 is GONE) until setDebugVisible shows them. Needs init to have run first,
     * since it reaches the activity through getActivity.
     */
    public final void inflateDebugViews() {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
        layoutParams.gravity = 1;
        this.debugContainer = LayoutInflater.from(getActivity()).inflate(2131558672, null);
        if (this.debugContainer != null) {
            getActivity().addContentView(this.debugContainer, layoutParams);
            this.debugView = (ZalnoRenDebugView) getActivity().findViewById(2131362075);
            ServiceLocator.logView = (ZalnoRenDraggableLogView) getActivity().findViewById(2131362539);
            this.debugContainer.setVisibility(8);
            this.debugView.setVisibility(8);
        }
    }

    /**
     * Must run before any method that reaches the activity, because it sets activityRef. Calling
     * it again on the same instance reuses the timer and lifecycle observer this instance already
     * holds.
     */
    public final void init(ComponentActivity componentActivity, l_2 presenter, AdCallbackHandler callback) {
        this.activityRef = new WeakReference<>(componentActivity);
        this.adPresenter = presenter;
        this.adCallback = callback;
        ZalnoRenAdapterManager adapterManager = ServiceLocator.getAdapterManager();
        getActivity();
        adapterManager.getClass();
        AnalyticsEventDispatcher analyticsEventDispatcher = ServiceLocator.getAnalyticsEventDispatcher();
        analyticsEventDispatcher.getClass();
        try {
            String firstLaunchKey = AnalyticsKeys.RUNNING_DAYS;
            long firstLaunchTime = CommonUtils.getLongPref(firstLaunchKey);
            long currentTimeMillis = System.currentTimeMillis();
            // Running days count any partial day and any change of date. Example: first launch at
            // 22:00, now 02:00 the next day. elapsedDays is 0, so runningDays starts at 1. The day
            // of month of the first launch plus 0 days differs from today's, so runningDays
            // becomes 2.
            long elapsedDays = (currentTimeMillis - firstLaunchTime) / 86400000L;
            long runningDays = 1L + elapsedDays;
            Date date = new Date(86400000L * elapsedDays + firstLaunchTime);
            Calendar instance = Calendar.getInstance();
            instance.setTime(date);
            // Field 5 is Calendar.DAY_OF_MONTH, taken in the default time zone.
            int dayOfMonth = instance.get(5);
            instance.setTime(new Date(currentTimeMillis));
            // a calendar day boundary was crossed within the last partial day
            if (dayOfMonth != instance.get(5)) {
                runningDays = elapsedDays + 2L;
            }
            analyticsEventDispatcher.lastCheckedDay = runningDays;
            ZalnoRenDebug.LogD("love_common_bi", "running_days=", ZalnoRenDebug.LogStr(runningDays), ",", firstLaunchKey, "=", ZalnoRenDebug.LogStr(CommonUtils.getLongPref(firstLaunchKey)));
            // Runs only when the running-day number differs from the stored one, that is once per
            // new running day. It stores the new day, fires the day event and clears the first-run
            // flag. It then zeroes the four stored counters of each timed config before emptying
            // that list.
            if (analyticsEventDispatcher.lastCheckedDay != CommonUtils.getLongPref(AnalyticsKeys.LAST_RUN_DAY).longValue()) {
                CommonUtils.putLongPref(AnalyticsKeys.LAST_RUN_DAY, analyticsEventDispatcher.lastCheckedDay);
                analyticsEventDispatcher.processEvents(AnalyticsKeys.EVENT_KEY, analyticsEventDispatcher.lastCheckedDay, 0L, 0.0d);
                SharedPreferences preferences = CommonUtils.getPreferences();
                if (preferences != null) {
                    SharedPreferences.Editor edit = preferences.edit();
                    edit.putBoolean(AnalyticsKeys.FIRST_RUN, false);
                    edit.apply();
                }
                ArrayList configs = ServiceLocator.getAnalyticsConfigs().timedConfigs;
                if (configs != null) {
                    for (int i = 0; i < configs.size(); i++) {
                        ZalnoRenAnalyticsConfig config = (ZalnoRenAnalyticsConfig) configs.get(i);
                        CommonUtils.putLongPref(config.EventKey, 0L);
                        CommonUtils.putLongPref(config.EventKeyIdx, 0L);
                        CommonUtils.putLongPref(config.EventSingularKey, 0L);
                        CommonUtils.putLongPref(config.EventSingularKeyIdx, 0L);
                    }
                    configs.clear();
                }
            }
            // onPause and onResume test this flag before tracking paused time. The task then runs
            // after 1 s and every 5 s, on one timer for all activities.
            analyticsEventDispatcher.disabled = true;
            // The null check stops repeated init calls on this instance from starting a second
            // timer.
            if (this.trackingTimer == null) {
                this.trackingTimer = new Timer();
                this.trackingTimer.schedule(new MediaViewTrackingTask(analyticsEventDispatcher, 0), 1000L, 5000L);
            }
        } catch (Exception e) {
            ZalnoRenDebug.LogE("love_common_bi", "init " + e.getMessage());
        }
        // When no location manager instance is obtained for the factory name, debug logging
        // follows the logcat setting, and the common version name is logged while it is on.
        if (CommonUtils.getInstanceByMethod("com.zalnoren.location.LocationMgr", ServiceLocator.getAdapterManager().mFactoryName) == null) {
            if (ZalnoRenDebug.IsLogcat()) {
                ZalnoRenDebug.SetDebug(true);
                logVersionName("love_common", "com.zalnoren.common.core.BuildConfig");
            } else {
                ZalnoRenDebug.SetDebug(false);
            }
        }
        // Message codes are queued on the media renderer factory with delays in ms: 1000 after 1 s
        // here, 6100 after 3 s, and 6401 after 1 s only for a launch intent whose extras hold the
        // message-id key.
        ServiceLocator.getMediaRendererFactory().send(1000, 1000L);
        MediaRendererFactory messageSender = ServiceLocator.getMediaRendererFactory();
        BackgroundTask backgroundTask = new BackgroundTask(16);
        // The background handler is created once, on a newly started HandlerThread, and then
        // reused; the task built with 16 runs on that thread 1.5 s later.
        if (messageSender.messageHandler == null) {
            HandlerThread handlerThread = new HandlerThread("BackgroundThread");
            handlerThread.start();
            messageSender.messageHandler = new AdMessageHandler(handlerThread.getLooper(), 1);
        }
        Handler handler = messageSender.messageHandler;
        if (handler != null) {
            handler.postDelayed(backgroundTask, 1500L);
        }
        ServiceLocator.getMediaRendererFactory().send(6100, 3000L);
        String interstitialPlaceId = ServiceLocator.getConfig().getOtherString("lib_ad_int_place_id");
        // Any non-empty value sets hasInterstitialPlaceId, which lets the resume check request the interstitial.
        if (!StringUtils.isNullOrEmpty(interstitialPlaceId)) {
            this.hasInterstitialPlaceId = true;
        }
        Bundle extras = componentActivity.getIntent().getExtras();
        if (extras != null && extras.containsKey("google.message_id")) {
            ServiceLocator.getMediaRendererFactory().send(6401, 1000L);
        }
        // The observer is created and added to the registry at H_2.instance only once per delegate
        // instance.
        if (this.lifecycleObserver == null) {
            this.lifecycleObserver = new ZalnoRenActivityLifecycleObserver();
            H_2.instance.registry.addObserver(this.lifecycleObserver);
        }
        handleIntent(getActivity().getIntent());
    }

    /**
     * Does nothing while imageView is null; otherwise switches it between VISIBLE (0) and GONE
     * (8).
     */
    public final void setImageVisible(boolean visible) {
        if (this.imageView != null) {
            if (visible) {
                ZalnoRenDebug.LogD("love_common", "Show ImageView");
                this.imageView.setVisibility(0);
                return;
            }
            ZalnoRenDebug.LogD("love_common", "Close ImageView");
            this.imageView.setVisibility(8);
        }
    }

    /**
     * The overlay is inflated on first use. Each show reloads the debug items, and a hide leaves
     * the views in place for the next show. Errors are logged, not thrown.
     */
    public final void setDebugVisible(boolean visible) {
        try {
            if (this.debugView == null) {
                inflateDebugViews();
            }
            if (this.debugView != null) {
                if (visible) {
                    this.debugContainer.setVisibility(0);
                    this.debugView.setVisibility(0);
                    this.debugView.loadItems();
                    return;
                }
                this.debugContainer.setVisibility(8);
                this.debugView.setVisibility(8);
            }
        } catch (Exception e) {
            ZalnoRenDebug.LogE("love_common", e);
        }
    }

    public final Activity getActivity() {
        WeakReference weakReference = this.activityRef;
        if (weakReference != null) {
            return (Activity) weakReference.get();
        }
        return null;
    }

    /**
     * Every result goes to the adapter registered under the play-games key, if there is one. Only
     * request code 99007 is also passed, first, to the play-core adapter.
     */
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        ZalnoRenDebug.LogD("love_common", "OnActivityResult requestCode:", ZalnoRenDebug.LogStr(requestCode), ";resultCode:", ZalnoRenDebug.LogStr(resultCode));
        if (requestCode == 99007) {
            AdapterBase playCore = ServiceLocator.getAdapterManager().getAdapter("love_google_play_core");
            if (playCore != null) {
                playCore.onActivityResult(requestCode, resultCode, intent);
            }
        }
        AdapterBase playGames = ServiceLocator.getAdapterManager().getAdapter("love_google_play_games");
        if (playGames != null) {
            playGames.onActivityResult(requestCode, resultCode, intent);
        }
    }

    /**
     * Calls onDestroy on every registered adapter, then empties the adapter map, so later pause
     * and resume calls reach no adapter. An exception from one adapter ends the loop and skips the
     * rest, but the map is still cleared and the crash-log line is still written.
     */
    public final void onDestroy() {
        try {
            ZalnoRenDebug.LogD("app onDestroy");
            try {
                Iterator iterator = ServiceLocator.getAdapterManager().mAdapters.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry entry = (Map.Entry) iterator.next();
                    ZalnoRenDebug.LogD("love_common", "app onDestroy ", (String) entry.getKey());
                    ((AdapterBase) entry.getValue()).onDestroy();
                }
            } catch (Exception exc) {
                ZalnoRenDebug.LogE("love_common", new Exception("activity onDestroy " + exc.getMessage()));
            }
            ServiceLocator.getAdapterManager().mAdapters.clear();
            ServiceLocator.getCrashReporter().log(AnalyticsChannel.ZalnoRenFBCrashlytics, "LogNormal", "activity service onDestroy");
        } catch (Exception e) {
            ZalnoRenDebug.LogE("love_common", e);
        }
    }

    /**
     * Passes the intent to each of the three adapters registered under the keys below; absent ones
     * are skipped. It then logs any URI the intent carries.
     */
    public final void onNewIntent(Intent intent) {
        AdapterBase fcm = ServiceLocator.getAdapterManager().getAdapter("love_fcm");
        if (fcm != null) {
            fcm.onNewIntent(intent);
        }
        PayBase ruPayAdapter = (PayBase) ServiceLocator.getAdapterManager().getAdapter("love_ru_store_pay");
        if (ruPayAdapter != null) {
            ruPayAdapter.onNewIntent(intent);
        }
        PayBase xsPayAdapter = (PayBase) ServiceLocator.getAdapterManager().getAdapter("love_xsolla_pay");
        if (xsPayAdapter != null) {
            xsPayAdapter.onNewIntent(intent);
        }
        handleIntent(intent);
    }

    public final void onStop() {
    }

    /**
     * Records the pause time in elapsedTime only once init has set the dispatcher's disabled flag,
     * then forwards onPause to each adapter. A failure in one adapter skips the adapters after it.
     */
    public final void onPause() {
        AnalyticsEventDispatcher analyticsEventDispatcher = ServiceLocator.getAnalyticsEventDispatcher();
        analyticsEventDispatcher.paused = true;
        if (analyticsEventDispatcher.disabled) {
            analyticsEventDispatcher.elapsedTime = System.currentTimeMillis();
        }
        try {
            Iterator iterator = ServiceLocator.getAdapterManager().mAdapters.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                ZalnoRenDebug.LogD("love_common", "app onPause ", (String) entry.getKey());
                ((AdapterBase) entry.getValue()).onPause();
            }
        } catch (Exception exc) {
            ZalnoRenDebug.LogE("love_common", new Exception(com.android.billingclient.api.a_2.appendMessage(exc, new StringBuilder("Activity onPause "))));
        }
    }

    /**
     * Adds the time spent paused to pauseOffset: a pause at 10000 ms and a resume at 13000 ms add
     * 3000. The elapsedTime > 0 check skips a resume that has no recorded pause.
     */
    public final void onResume() {
        AnalyticsEventDispatcher analyticsEventDispatcher = ServiceLocator.getAnalyticsEventDispatcher();
        if (analyticsEventDispatcher.disabled && analyticsEventDispatcher.elapsedTime > 0) {
            analyticsEventDispatcher.pauseOffset = analyticsEventDispatcher.pauseOffset + System.currentTimeMillis() - analyticsEventDispatcher.elapsedTime;
        }
        analyticsEventDispatcher.paused = false;
        try {
            Iterator iterator = ServiceLocator.getAdapterManager().mAdapters.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                ZalnoRenDebug.LogD("love_common", "app onResume ", (String) entry.getKey());
                ((AdapterBase) entry.getValue()).onResume();
            }
        } catch (Exception exc) {
            ZalnoRenDebug.LogE("love_common", new Exception(com.android.billingclient.api.a_2.appendMessage(exc, new StringBuilder("Activity onResume "))));
        }
        if (this.pendingResume) {
            this.pendingResume = false;
        }
    }
}
