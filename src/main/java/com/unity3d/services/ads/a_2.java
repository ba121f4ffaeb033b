/*
 * Packs a deferred call into a Runnable. A kind number picks one case in run, and two Object slots
 * hold what that case casts and uses, usually a target and its argument. Most cases forward to a
 * static helper of an ad, analytics or player class. The rest do their work inline: reporting a
 * changed value to the player, detecting the network type, applying a player playback update,
 * delivering a player message, or starting the io.bidmachine SDK. Nothing is checked when the
 * object is built, so a kind paired with objects of the wrong types fails with ClassCastException
 * only when run executes.
 */
package com.unity3d.services.ads;

import app.activity.ActivityDelegate;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.media.metrics.NetworkEvent;
import android.media.metrics.PlaybackMetrics;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;

import bidding.BidToken;

import com.inmobi.sdk.InMobiSdk;
import com.inmobi.sdk.SdkInitializationListener;
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.ads.gmascar.managers.BiddingBaseManager;
import com.unity3d.services.ads.gmascar.models.BiddingSignals;
import com.unity3d.services.ads.operation.show.ShowOperationState;
import com.vungle.ads.BidTokenCallback;
import com.vungle.ads.internal.VungleInternal;
import com.vungle.ads.internal.load.BaseAdLoader;
import com.vungle.ads.internal.load.BaseAdLoader$assetDownloadListener$1;
import com.vungle.ads.internal.load.DefaultAdLoader;
import com.vungle.ads.internal.load.DefaultAdLoader$fetchAdMetadata$1;
import com.vungle.ads.internal.model.AdAsset;
import com.vungle.ads.internal.platform.AndroidPlatform;
import com.vungle.ads.internal.session.UnclosedAdDetector;
import com.vungle.ads.internal.util.ImageLoader;

import data.EventData;

import db.Codec;

import dispatch.PlaybackInfoUpdate;

import events.TrackingEvent;

import executors.ExecutorWrapper;
import executors.TaskExecutor;

import futures.BaseFuture;
import futures.CancelledState;
import futures.SettableResult;

import io.appmetrica.analytics.impl.Eb_2;
import io.appmetrica.analytics.impl.L0_2;
import io.appmetrica.analytics.impl.V_2;
import io.appmetrica.analytics.impl.cd_2;
import io.appmetrica.analytics.impl.gg;
import io.appmetrica.analytics.impl.hg;
import io.appmetrica.analytics.impl.rg;
import io.appmetrica.analytics.plugins.PluginErrorDetails;
import io.bidmachine.A_2;
import io.bidmachine.Debugger;
import io.bidmachine.NetworkRegistry;
import io.bidmachine.SessionManager;
import io.bidmachine.a0_2;
import io.bidmachine.media3.exoplayer.ExoPlaybackException;
import io.bidmachine.p0_2;
import io.bidmachine.s0_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;

import logging.DebugLog;

import media.Period;
import media.Timeline;

import metrics.MetricsCollector;

import model.WorkGenerationalId;

import platform.PlatformData;

import player.ComponentListener;
import player.MediaSourceHolder;
import player.PlaybackState;
import player.PlayerImpl;
import player.PlayerInternal;
import player.PlayerMessage;
import player.PlaylistTimeline;

import prefs.WebViewBinder;

import receiver.ConnectivityReceiver;

import session.RequestSession;

import source.EventChannel;

import startup.InitScopes;
import startup.InitTask;

import state.ValueHolder;

import storage.Store;

import tasks.TaskLauncher;

import telephony.TelephonyListener;

import androidx.media3.common.C;
import androidx.media3.common.util.Assertions;
import util.NetworkTypeObserver;
import util.SessionConstants;

import work.WorkProcessor;
import work.WorkRunner;

// Runs one of several deferred calls, chosen by b; c and d carry the call's target and argument.
public final class a_2 implements Runnable {
    /**
     * Values 0 through 28 select their own case; any other value runs the default branch, which
     * treats c as a MetricsCollector and d as PlaybackMetrics.
     */
    public final int b;
    public final Object c;
    public final Object d;

    public a_2(int kind, Object target, Object argument) {
        this.b = kind;
        this.c = target;
        this.d = argument;
    }

    /**
     * Fixes the kind at 10 and stores the arguments crosswise: the string goes in d and the event
     * data in c, which is the order case 10 reads them back in.
     */
    public a_2(String value, EventData eventData) {
        this.b = 10;
        this.d = value;
        this.c = eventData;
    }

    @Override
    public final void run() {
        switch (this.b) {
            // Cases 0 through 11 hand both slots to a static helper of the named class, mostly
            // with c as the target and d as the argument; case 10 passes d first to match its
            // constructor.
            case 0:
                UnityAdsImplementation.a((IUnityAdsLoadListener) this.c, (String) this.d);
                return;
            case 1:
                BiddingBaseManager.a((BiddingBaseManager) this.c, (BiddingSignals) this.d);
                return;
            case 2:
                BiddingBaseManager.b((BiddingBaseManager) this.c, (String) this.d);
                return;
            case 3:
                ShowOperationState.b((ShowOperationState) this.c, (String) this.d);
                return;
            case 4:
                ShowOperationState.d((ShowOperationState) this.c, (UnityAds.UnityAdsShowCompletionState) this.d);
                return;
            case 5:
                VungleInternal.a((BidTokenCallback) this.c, (BidToken) this.d);
                return;
            case 6:
                BaseAdLoader$assetDownloadListener$1.b((BaseAdLoader) this.c, (AdAsset) this.d);
                return;
            case 7:
                DefaultAdLoader$fetchAdMetadata$1.a((DefaultAdLoader) this.c, (Throwable) this.d);
                return;
            case 8:
                AndroidPlatform.a((AndroidPlatform) this.c, (PlatformData) this.d);
                return;
            case 9:
                UnclosedAdDetector.a((UnclosedAdDetector) this.c, (String) this.d);
                return;
            case 10:
                ImageLoader.a((String) this.d, (EventData) this.c);
                return;
            case 11:
                InMobiSdk.b((SdkInitializationListener) this.c, (String) this.d);
                return;
            case 12:
                {
                    // The new value is stored before the comparison, and listeners hear only of a
                    // real change. With old 3 and new 3 nothing is sent; with old 3 and new 5, two
                    // renderer messages and then a tracking event carry 5. The old value must not
                    // be null, since equals is called on it.
                    ValueHolder holder = (ValueHolder) this.c;
                    // Calling getClass here only forces a NullPointerException when the holder is
                    // null; the same holds for the other bare getClass calls in this method.
                    holder.getClass();
                    Object newValue = this.d;
                    Object oldValue = holder.value;
                    holder.value = newValue;
                    if (!oldValue.equals(newValue)) {
                        ComponentListener listener = (ComponentListener) holder.listener;
                        listener.getClass();
                        ((Integer) oldValue).getClass();
                        Integer boxedValue = (Integer) newValue;
                        int value = boxedValue;
                        PlayerImpl playerImpl = listener.player;
                        playerImpl.verifyApplicationThread();
                        playerImpl.sendRendererMessage(1, 10, boxedValue);
                        playerImpl.sendRendererMessage(2, 10, boxedValue);
                        TrackingEvent trackingEvent = new TrackingEvent(value, 5);
                        playerImpl.listeners.sendEvent(21, trackingEvent);
                    }
                    return;
                }
            case 13:
                {
                    NetworkTypeObserver observer = (NetworkTypeObserver) this.c;
                    observer.getClass();
                    // Only connectivity-change broadcasts reach the receiver, which is built
                    // around the observer; case 14 gets the observer back from a receiver's owner
                    // field.
                    IntentFilter intentFilter = new IntentFilter();
                    intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
                    ConnectivityReceiver connectivityReceiver = new ConnectivityReceiver(observer, 4);
                    ((Context) this.d).registerReceiver(connectivityReceiver, intentFilter);
                    return;
                }
            case 14:
                {
                    // The observer is not held in c directly; it is the owner of the receiver held
                    // in c.
                    NetworkTypeObserver observer = (NetworkTypeObserver) ((ConnectivityReceiver) this.c).owner;
                    observer.getClass();
                    Context context = (Context) this.d;
                    ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
                    // Maps the active connection's type and subtype to a network type code; 0 when it cannot be read.
                    int networkType = C.NETWORK_TYPE_UNKNOWN;
                    detect: {
                        // A missing ConnectivityManager, or a SecurityException when reading the
                        // active network, leaves the type unknown instead of failing.
                        if (connectivityManager == null) {
                            break detect;
                        }
                        NetworkInfo activeNetworkInfo;
                        try {
                            activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                        } catch (SecurityException e) {
                            break detect;
                        }
                        // No active network, or one that is not connected, counts as offline.
                        if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
                            networkType = C.NETWORK_TYPE_OFFLINE;
                            break detect;
                        }
                        int type = activeNetworkInfo.getType();
                        if (type == ConnectivityManager.TYPE_WIFI) {
                            networkType = C.NETWORK_TYPE_WIFI;
                            break detect;
                        }
                        if (type == ConnectivityManager.TYPE_WIMAX) {
                            networkType = C.NETWORK_TYPE_4G;
                            break detect;
                        }
                        if (type == ConnectivityManager.TYPE_ETHERNET) {
                            networkType = C.NETWORK_TYPE_ETHERNET;
                            break detect;
                        }
                        // A connection that matched none of the checks above and is not one of the
                        // three mobile types is reported as other; only mobile types go on to the
                        // subtype switch.
                        if (type != ConnectivityManager.TYPE_MOBILE && type != ConnectivityManager.TYPE_MOBILE_DUN && type != ConnectivityManager.TYPE_MOBILE_HIPRI) {
                            networkType = C.NETWORK_TYPE_OTHER;
                            break detect;
                        }
                        // Subtypes 1 and 2 give 2G, 13 gives 4G, 18 gives Wi-Fi, 20 gives 5G
                        // standalone only on SDK 29 or later, the other listed values give 3G, and
                        // anything else gives cellular unknown.
                        switch (activeNetworkInfo.getSubtype()) {
                            case 1:
                            case 2:
                                networkType = C.NETWORK_TYPE_2G;
                                break;
                            case 3:
                            case 4:
                            case 5:
                            case 6:
                            case 7:
                            case 8:
                            case 9:
                            case 10:
                            case 11:
                            case 12:
                            case 14:
                            case 15:
                            case 17:
                                networkType = C.NETWORK_TYPE_3G;
                                break;
                            case 13:
                                networkType = C.NETWORK_TYPE_4G;
                                break;
                            case 18:
                                networkType = C.NETWORK_TYPE_WIFI;
                                break;
                            case 20:
                                networkType = SessionConstants.sdkVersion >= 29 ? C.NETWORK_TYPE_5G_SA : C.NETWORK_TYPE_UNKNOWN;
                                break;
                            default:
                                networkType = C.NETWORK_TYPE_CELLULAR_UNKNOWN;
                                break;
                        }
                    }
                    // On SDK 31 or later a 4G result is not reported here. A telephony callback
                    // built on the observer is registered on the observer's executor and removed
                    // right away, and 4G is reported directly only if that registration throws.
                    if (SessionConstants.sdkVersion >= 31 && networkType == C.NETWORK_TYPE_4G) {
                        try {
                            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
                            telephonyManager.getClass();
                            TelephonyListener telephonyListener = new TelephonyListener(observer, 1);
                            telephonyManager.registerTelephonyCallback((Executor) observer.executor, telephonyListener);
                            telephonyManager.unregisterTelephonyCallback(telephonyListener);
                        } catch (RuntimeException e) {
                            observer.updateNetworkType(C.NETWORK_TYPE_4G);
                        }
                    } else {
                        // Every other result, offline and unknown included, goes straight to the
                        // observer.
                        observer.updateNetworkType(networkType);
                    }
                    return;
                }
            case 15:
                ((WorkProcessor) this.c).onExecuted((WorkGenerationalId) this.d, false);
                return;
            case 16:
                {
                    WorkRunner runner = (WorkRunner) this.c;
                    BaseFuture future = (SettableResult) this.d;
                    // Carries cancellation over: the given future is cancelled, with interruption
                    // allowed, only if the runner's own result future already holds a cancelled
                    // state; otherwise nothing happens.
                    if (runner.resultFuture.value instanceof CancelledState) {
                        future.cancel(true);
                    }
                    return;
                }
            case 17:
                LevelPlayNativeAd.e((LevelPlayNativeAd) this.c, (IronSourceError) this.d);
                return;
            case 18:
                {
                    ActivityDelegate activityDelegate = (ActivityDelegate) this.c;
                    activityDelegate.getClass();
                    // Opens d as a URI with a view intent through the delegate's current activity;
                    // the string is parsed as given.
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse((String) this.d));
                    activityDelegate.getActivity().startActivity(intent);
                    return;
                }
            case 19:
                {
                    PlayerImpl playerImpl = (PlayerImpl) this.c;
                    PlaybackInfoUpdate update = (PlaybackInfoUpdate) this.d;
                    // Subtracts the acknowledgements this update carries and latches any
                    // discontinuity, so a discontinuity from an earlier update survives until the
                    // count reaches zero. For example, 3 pending minus 2 leaves 1 and nothing is
                    // applied; a later update with 1 brings the count to 0.
                    int pendingAcks = playerImpl.pendingOperationAcks -= update.operationAcks;
                    if (update.positionDiscontinuity) {
                        playerImpl.pendingDiscontinuityReason = update.discontinuityReason;
                        playerImpl.pendingDiscontinuity = true;
                    }
                    // The update is applied only once every pending operation has been acknowledged.
                    if (pendingAcks == 0) {
                        Timeline newTimeline = ((PlaybackState) update.playbackInfo).timeline;
                        // When the timeline goes from non-empty to empty, the masking window index
                        // is set to -1 and its position to 0.
                        if (!playerImpl.playbackInfo.timeline.isEmpty() && newTimeline.isEmpty()) {
                            playerImpl.maskingWindowIndex = -1;
                            playerImpl.maskingWindowPositionMs = 0L;
                        }
                        if (!newTimeline.isEmpty()) {
                            List timelines = Arrays.asList(((PlaylistTimeline) newTimeline).timelines);
                            // The playlist timeline must hold one child timeline per media source
                            // holder, because each holder takes the child at its own index; a size
                            // mismatch fails the state check.
                            Assertions.checkState(timelines.size() == playerImpl.mediaSourceHolders.size());
                            for (int index = 0; index < timelines.size(); index++) {
                                ((MediaSourceHolder) playerImpl.mediaSourceHolders.get(index)).timeline = (Timeline) timelines.get(index);
                            }
                        }
                        boolean hasDiscontinuity = playerImpl.pendingDiscontinuity;
                        boolean positionChanged = true;
                        long discontinuityPositionUs = C.TIME_UNSET;
                        if (hasDiscontinuity) {
                            // A discontinuity that starts exactly at the current position in the
                            // same period is not reported as a position change.
                            if (((PlaybackState) update.playbackInfo).periodId.equals(playerImpl.playbackInfo.periodId)
                                    && ((PlaybackState) update.playbackInfo).discontinuityStartPositionUs == playerImpl.playbackInfo.positionUs) {
                                positionChanged = false;
                            }
                            if (positionChanged) {
                                // For non-ad content the period-relative start becomes a window
                                // position: a start of 2_000_000 us with positionInWindowUs of
                                // 500_000 gives 2_500_000 us. Ads, or an empty timeline, keep the
                                // raw start.
                                if (!newTimeline.isEmpty() && !((PlaybackState) update.playbackInfo).periodId.isAd()) {
                                    PlaybackState playbackState = (PlaybackState) update.playbackInfo;
                                    EventChannel periodId = playbackState.periodId;
                                    long startPositionUs = playbackState.discontinuityStartPositionUs;
                                    Object periodUid = periodId.periodUid;
                                    Period period = playerImpl.period;
                                    newTimeline.getPeriod(periodUid, period);
                                    discontinuityPositionUs = startPositionUs + period.positionInWindowUs;
                                } else {
                                    discontinuityPositionUs = ((PlaybackState) update.playbackInfo).discontinuityStartPositionUs;
                                }
                            }
                        } else {
                            discontinuityPositionUs = C.TIME_UNSET;
                            positionChanged = false;
                        }
                        // The latch is cleared before updatePlaybackInfo so the next batch starts
                        // without a discontinuity; the stored reason is not reset and stays until
                        // a new discontinuity sets it.
                        playerImpl.pendingDiscontinuity = false;
                        playerImpl.updatePlaybackInfo((PlaybackState) update.playbackInfo, 1, positionChanged, playerImpl.pendingDiscontinuityReason, discontinuityPositionUs, -1, false);
                    }
                    return;
                }
            case 20:
                {
                    PlayerMessage message = (PlayerMessage) this.d;
                    ((PlayerInternal) this.c).getClass();
                    try {
                        // A cancelled message is not delivered.
                        if (message.isCanceled()) {
                            return;
                        }
                        try {
                            // The finally block marks the message as processed even when the
                            // handler throws.
                            message.target.handleMessage(message.type, message.payload);
                        } finally {
                            message.markAsProcessed(true);
                        }
                        return;
                    } catch (ExoPlaybackException e) {
                        util.Logger.error("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e);
                        throw new RuntimeException(e);
                    }
                }
            case 21:
                Eb_2.a((Eb_2) this.c, (V_2) this.d);
                return;
            case 22:
                L0_2.a((L0_2) this.c, (PluginErrorDetails) this.d);
                return;
            case 23:
                cd_2.a((cd_2) this.c, (ArrayList) this.d);
                return;
            case 24:
                gg.a((hg) this.c, (rg) this.d);
                return;
            case 25:
                hg.b((rg) this.c, (Throwable) this.d);
                return;
            case 26:
                {
                    Context context = (Context) this.d;
                    io.bidmachine.V_2 bidMachine = (io.bidmachine.V_2) this.c;
                    try {
                        // The whole start sequence sits in one try block. Any throwable is logged
                        // and every step after it is skipped, so the order below decides what
                        // still runs after a failure.
                        Debugger.setup(context);
                        p0_2 preferencesWatcher = bidMachine.k;
                        preferencesWatcher.getClass();
                        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
                        // The watcher is registered first, then called once for each of the first
                        // seven keys in p0_2.i. Current values are handled now, and later changes
                        // arrive through the listener; the array must hold at least seven entries.
                        defaultSharedPreferences.registerOnSharedPreferenceChangeListener(preferencesWatcher.a);
                        String[] keys = p0_2.i;
                        for (int index = 0; index < 7; index++) {
                            preferencesWatcher.a(defaultSharedPreferences, keys[index]);
                        }
                        A_2 starter = bidMachine.n;
                        // compareAndSet ensures the start task is scheduled at most once per
                        // starter, even if this case runs again.
                        if (starter.a.compareAndSet(false, true)) {
                            TaskExecutor taskExecutor = a0_2.F();
                            io.bidmachine.z_2 startTask = new io.bidmachine.z_2(0, context, starter);
                            ExecutorWrapper executorWrapper = (ExecutorWrapper) taskExecutor;
                            try {
                                executorWrapper.executor.execute(startTask);
                            } catch (Throwable e) {
                                // Initialization goes on even if the task cannot be scheduled.
                            }
                        }
                        RequestSession requestSession = bidMachine.A;
                        Store store = (Store) requestSession.store;
                        Objects.requireNonNull(store);
                        // requireNonNull fails early, inside the try, if the session has no store
                        // before the task built on it is posted.
                        requestSession.post(new s0_2(store, 0));
                        // A nonzero z skips this step. Otherwise the first launch time is read
                        // from preferences, and a stored 0 counts as absent: the current time is
                        // written and used, so later launches read the same value back.
                        if (bidMachine.z == 0L) {
                            SharedPreferences preferences = WebViewBinder.getPreferences(context);
                            long firstLaunchMs = Codec.readLong(preferences, "first_app_launch_ms", 0L);
                            if (firstLaunchMs == 0L) {
                                firstLaunchMs = System.currentTimeMillis();
                                Codec.writeLong(preferences, "first_app_launch_ms", firstLaunchMs);
                            }
                            bidMachine.z = firstLaunchMs;
                        }
                        // Core networks are registered before their asynchronous initialization,
                        // and the request session is started only after those steps.
                        bidMachine.q.initialize(context);
                        NetworkRegistry.registerCoreNetworks();
                        NetworkRegistry.initializeNetworksAsync(context, null);
                        bidMachine.c();
                        bidMachine.A.start();
                        DebugLog.log("BidMachine", "Init Kt");
                        TaskLauncher.launch(InitScopes.scope, null, null, new InitTask(2, null), 3);
                    } catch (Throwable e) {
                        DebugLog.logThrowable(e);
                    }
                    return;
                }
            case 27:
                SessionManager.a((SessionManager) this.c, (Context) this.d);
                return;
            // Case 28 and the default branch both report through the collector's playback session:
            // the first reports a network event, the second playback metrics.
            case 28:
                ((MetricsCollector) this.c).playbackSession.reportNetworkEvent((NetworkEvent) this.d);
                return;
            default:
                ((MetricsCollector) this.c).playbackSession.reportPlaybackMetrics((PlaybackMetrics) this.d);
                return;
        }
    }
}
