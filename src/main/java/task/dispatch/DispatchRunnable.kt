/*
 * Bundles a deferred callback into one Runnable. An integer code picks a branch of run, which
 * casts target and payload to that branch's types and forwards them. The branches cover
 * playback-metrics reporting, pushing tracker state to watchers, media loading, an in-app update
 * check, ad render events, and a waterfall ad-loading step with its load, failure and revenue
 * callbacks. The object holds only the three fields set at construction, so it can be posted to
 * any executor or handler. The caller must pair each code with the right target and payload
 * classes, or the casts in run throw ClassCastException.
 */
package task.dispatch

import ads.admob.AdMobListener
import ads.admob.InterstitialLoadCallback
import ads.admob.RewardedLoadCallback
import analytics.AnalyticsHolder
import androidx.media3.common.C
import android.graphics.Bitmap
import android.media.metrics.PlaybackErrorEvent
import android.media.metrics.PlaybackStateEvent
import android.media.metrics.TrackChangeEvent
import android.net.Uri
import android.text.TextUtils
import callback.StatusCallback
import cn.thinkingdata.strategy.core.result.a_2
import com.google.android.exoplayer2.metadata.icy.IcyHeaders
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.ResponseInfo
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.rewarded.RewardedAd
import com.zalnoren.applovin.core.ad.ZalnoRenAdSplash
import com.zalnoren.google.ZalnoRenGooglePlayCoreMgr
import com.zalnoren.util.debug.ZalnoRenDebug
import common.Platform
import consumers.ValueConsumer
import config.ConfigKeys
import controllers.ConstraintWatcher
import eventbus.EventListenerHub
import eventbus.MediaPeriodKey
import extractor.SeekInfo
import extractor.SinglePeriodTimeline
import fetch.FetchRegistry
import fetch.FetchRequest
import fetch.FetchTask
import foreground.ForegroundInfoTask
import futures.CancelledState
import futures.SettableResult
import gam.InterstitialInternalAd
import gam.InterstitialPaidListener
import gam.PriceUtils
import gam.RewardedInternalAd
import gam.RewardedPaidListener
import gam.ViewInternalAd
import gam.ViewPaidListener
import io.appmetrica.analytics.billinginterface.internal.ProductInfo
import io.appmetrica.analytics.idsync.internal.model.RequestConfig
import io.bidmachine.AdsFormat
import io.bidmachine.TrackEventType
import io.bidmachine.media3.ui.PlayerView
import io.bidmachine.protobuf.Waterfall
import io.bidmachine.rendering.ad.view.AdView
import io.bidmachine.w0_2
import java.util.concurrent.ConcurrentLinkedQueue
import listeners.UpdateInfoListener
import loader.MediaLoader
import loading.AdLoadTask
import media.OutputConfig
import media.PlayerEvent
import app.media.player.AdUnitGroup
import playcore.UpdateManagerFactory
import app.device.CommonUtils
import remote.RemoteConfig
import render.AdRenderEvent
import render.AdRenderRequest
import errors.AdError2
import sdk.FlexibleUpdateListener
import state.StatusProvider
import stats.PlaybackCounters
import trackers.StateTracker
import update.InAppUpdateHelper
import util.BackgroundExecutor
import util.TaskUtils
import video.ExoPlayerAdapter
import video.HandlerTask
import waterfall.AdLoadAction
import waterfall.AdLoadListener
import waterfall.AdResult
import waterfall.InternalAd
import waterfall.InternalAdAction
import waterfall.WaterfallLoader

/** Runs one of several queued actions, chosen by [type], on [target] with [payload]. */
class DispatchRunnable : Runnable {
    /**
     * Codes 0 through 28 have their own branches. Any value without one goes to the final branch,
     * which then expects a RewardedPaidListener target and an AdValue payload.
     */
    @JvmField
    val type: Int
    /**
     * Its expected class depends on type and is checked only by the cast in run.
     */
    @JvmField
    val target: Any?
    @JvmField
    val payload: Any?

    constructor(
        type: Int, target: Any?,
        payload: Any?
    ) {
        this.type = type
        this.target = target
        this.payload = payload
    }

    /**
     * Shortcut for code 2, so the error event later reaches the reporter's playback session.
     */
    constructor(reporter: PlayerEventReporter, event: PlaybackErrorEvent?) {
        this.type = 2
        this.target = reporter
        this.payload = event
    }

    /**
     * Shortcut for code 1, used for playback state events.
     */
    constructor(reporter: PlayerEventReporter, event: PlaybackStateEvent?) {
        this.type = 1
        this.target = reporter
        this.payload = event
    }

    /**
     * Runs on whatever thread the object is posted to. Each branch is independent; only 10, 12, 18
     * and 21 make decisions of their own.
     */
    override fun run() {
        when (type) {
            0 -> {
                // Codes 0 to 2 take the reporter's playback session and pass the event straight to
                // the matching platform report method.
                val event = payload as TrackChangeEvent
                (target as PlayerEventReporter).playbackSession.reportTrackChangeEvent(event)
            }

            1 -> {
                val event = payload as PlaybackStateEvent
                (target as PlayerEventReporter).playbackSession.reportPlaybackStateEvent(event)
            }

            2 -> {
                val event = payload as PlaybackErrorEvent
                (target as PlayerEventReporter).playbackSession.reportPlaybackErrorEvent(event)
            }

            3 -> {
                val holder = target as a_2
                val counters = payload as PlaybackCounters
                synchronized(counters) {}
                val analyticsHolder = holder.b as AnalyticsHolder
                Platform.SDK_LEVEL
                val dispatcher = analyticsHolder.player.analyticsDispatcher
                // Builds the event info for the queue tracker's current playing period and sends
                // it under code 1013, with ListenerAction(22) as the per-listener callback.
                dispatcher.sendEvent(
                    dispatcher.createEventInfo(dispatcher.queueTracker.playingPeriod as MediaPeriodKey),
                    1013,
                    ListenerAction(22)
                )
            }

            4 -> {
                val outputConfig = payload as OutputConfig
                // The output configuration goes to the adapter's event handler as a HandlerTask
                // with code 9. If the dispatcher has no handler, nothing is posted.
                val eventDispatcher = ((target as w0_2).c as ExoPlayerAdapter).eventDispatcher
                val handler = eventDispatcher.handler
                handler?.post(HandlerTask(eventDispatcher, outputConfig, 9))
            }

            5 -> {
                val watchers = target as List<ConstraintWatcher>
                val tracker = payload as StateTracker
                // The tracker's current state is read again for each watcher. It is stored as that
                // watcher's value before the watcher's callback is notified. An empty list does
                // nothing.
                for (watcher in watchers) {
                    val state = tracker.currentState
                    watcher.currentValue = state
                    watcher.updateCallback(watcher.callback, state)
                }
            }

            // Codes 6, 8 and 9 forward to static helpers on the target's own class, passing the
            // target as the first argument.
            6 -> io.appmetrica.analytics.billing.impl.j_2.a(
                target as io.appmetrica.analytics.billing.impl.j_2,
                payload as ProductInfo
            )

            // The payload string is passed unchanged to showAd.
            7 -> (target as ZalnoRenAdSplash).appOpenAd.showAd(payload as String)

            8 -> io.appmetrica.analytics.idsync.impl.n_2.a(
                target as io.appmetrica.analytics.idsync.impl.n_2,
                payload as RequestConfig
            )

            9 -> PlayerView.a(target as PlayerView, payload as Bitmap)

            10 -> {
                val task = target as ForegroundInfoTask
                val future = payload as SettableResult
                // The worker's getForegroundInfoAsync starts only while the task's own result
                // future is not cancelled. Otherwise the payload future is cancelled with
                // interruption, so a cancelled task never starts that request.
                if (task.resultFuture.value !is CancelledState) {
                    future.setFuture(task.worker.getForegroundInfoAsync())
                } else {
                    future.cancel(true)
                }
            }

            11 -> {
                // Finishes, with true, the loader that the registry's store holds under the
                // request's key.
                val registryHolder = (target as FetchTask).registryHolder
                val request = payload as FetchRequest
                ((registryHolder.value as FetchRegistry).store.loaders.get(request.key) as MediaLoader).finish(true)
            }

            12 -> {
                val group = target as AdUnitGroup
                val icyHeaders: IcyHeaders? = group.icyHeaders
                val seekInfo = payload as SeekInfo
                // When ICY headers are present, the stored seek info becomes a
                // SinglePeriodTimeline of unset duration; otherwise the payload is stored. The
                // duration and seekable flag below still come from the payload, not from the
                // stored value.
                group.seekInfo = if (icyHeaders == null) seekInfo else SinglePeriodTimeline(C.TIME_UNSET)
                group.durationUs = seekInfo.getDurationUs()
                var live = false
                // For example, lengthKnown false with a TIME_UNSET duration gives live true and
                // dataType 7. Any known duration, or a known length, gives live false and dataType
                // 1.
                if (!group.lengthKnown && seekInfo.getDurationUs() == C.TIME_UNSET) {
                    live = true
                }
                group.live = live
                group.dataType = if (live) 7 else 1
                val durationUs = group.durationUs
                val seekable = seekInfo.isSeekable()
                val isLive = group.live
                group.listener.onSourceInfoRefreshed(durationUs, seekable, isLive)
                // The listener is told on every refresh, but maybeFinishPrepare runs only while
                // the group is still unprepared.
                if (!group.prepared) {
                    group.maybeFinishPrepare()
                }
            }

            13 -> {
                val loader = target as MediaLoader
                // pending is already false when loadUri runs, so anything loadUri checks sees the
                // cleared flag.
                loader.pending = false
                loader.loadUri(payload as Uri)
            }

            // 14 (a copy of work-runtime's ConstraintTrackingWorker step) read that worker's private fields; no
            // caller builds it, so it is gone and 14 falls to the last branch.
            15 -> {
                // The status is fetched and delivered on this same thread, with no copy in
                // between.
                val status = (target as StatusProvider).getStatus()
                (payload as StatusCallback).onStatus(status)
            }

            // The payload is passed to accept without a cast.
            16 -> (target as ValueConsumer).accept(payload)

            // The payload must be a PlayerEvent for the hub to dispatch it.
            17 -> (target as EventListenerHub).dispatch(payload as PlayerEvent)

            18 -> {
                val manager = target as ZalnoRenGooglePlayCoreMgr
                val action = payload as String
                // An empty action runs the remote-config update check, and FLEXIBLE_UPDATE runs a
                // flexible update request. Any other string does nothing.
                if (action.isEmpty()) {
                    val modeKey = ConfigKeys.UPDATE_MODE
                    val mode = RemoteConfig.getLong(modeKey)
                    ZalnoRenDebug.LogD("app_google_play_core", "$modeKey=$mode")
                    // Modes of 0 or below, and mode 3, skip the check. Mode 2 sets updateType 1,
                    // and every other positive mode keeps updateType 0. For example, mode 1 gives
                    // type 0 and goes through the preference check, while mode 2 bypasses it.
                    if (mode > 0L && mode != 3L) {
                        // Reuses the manager's helper, or creates one and stores it, so later runs
                        // share the same helper.
                        val helper = manager.updateHelper ?: InAppUpdateHelper().also { manager.updateHelper = it }
                        val activity = manager.getActivity()
                        helper.updateType = 0
                        if (RemoteConfig.getLong(modeKey) == 2L) {
                            helper.updateType = 1
                        }
                        if (helper.updateType == 0) {
                            val preferences = CommonUtils.getPreferences()
                            // For updateType 0, a stored true under the same config key ends the
                            // run before update info is requested. Missing preferences do not
                            // block the request.
                            if (preferences?.getBoolean(modeKey, false) == true) {
                                return
                            }
                        }
                        val updateManager = UpdateManagerFactory.create(activity)
                        // The listener gets the helper, manager and activity, so the update flow
                        // continues asynchronously once the info arrives.
                        updateManager.requestUpdateInfo()
                            .addOnSuccessListener(UpdateInfoListener(helper, updateManager, activity))
                    }
                } else if (action == ConfigKeys.FLEXIBLE_UPDATE) {
                    // The flexible path only makes sure a helper exists on the manager; its
                    // listener is not given that helper.
                    if (manager.updateHelper == null) {
                        manager.updateHelper = InAppUpdateHelper()
                    }
                    val activity = manager.getActivity()
                    val updateManager = UpdateManagerFactory.create(activity)
                    updateManager.requestUpdateInfo()
                        .addOnSuccessListener(FlexibleUpdateListener(updateManager, activity))
                    ZalnoRenDebug.LogD("app_google_play_core", "updateFlexible")
                }
            }

            19 -> {
                AdView.o
                val adView = target as AdView
                val request = payload as AdRenderRequest
                // Codes 19 and 20 pass the view itself with a render request or event. Nothing is
                // forwarded when the looked-up listener is null.
                val listener = adView.k
                listener?.onRenderRequest(adView, request)
            }

            20 -> {
                AdView.o
                val adView = target as AdView
                val event = payload as AdRenderEvent
                val listener = adView.k
                listener?.onRenderEvent(adView, event)
            }

            21 -> {
                val loader = target as WaterfallLoader
                val waterfallId = loader.waterfallId
                val adCache = loader.adCache
                val adsFormat: AdsFormat = loader.adsFormat
                val cachedAd: InternalAd? = adCache.getCachedAd(adsFormat)
                val adUnit = payload as Waterfall.Configuration.AdUnit
                val executor = loader.callbackExecutor
                // The unit is skipped when a cached ad of this format is priced at least as high
                // and the cache already holds cacheLimit ads. For example, a cached price of 2.0,
                // a unit price of 1.5 and a limit of 1 with one cached ad skips, while a unit
                // price of 2.5 loads.
                if (cachedAd != null && adUnit.price <= cachedAd.adUnit.price &&
                    adCache.getCachedCount(adsFormat) >= loader.cacheLimit
                ) {
                    // On a skip, AdLoadAction code 2 goes to the callback executor. This unit and
                    // every unit still queued are then reported STATUS_SKIPPED before finish is
                    // called.
                    TaskUtils.post(executor, AdLoadAction(loader, 2))
                    loader.reportResult(adUnit, Waterfall.Result.AdUnit.Status.STATUS_SKIPPED, null, null)
                    for (unit in loader.pendingAdUnits as ConcurrentLinkedQueue<Waterfall.Configuration.AdUnit>) {
                        loader.reportResult(unit, Waterfall.Result.AdUnit.Status.STATUS_SKIPPED, null, null)
                    }
                    loader.finish()
                } else {
                    try {
                        // The factory gets a w0_2 with code 12 that wraps the loader. Both a null
                        // result and any Throwable report this unit skipped and continue with
                        // loadNext(null).
                        val internalAd: InternalAd? = loader.adFactory.create(
                            loader.loadParams,
                            loader.extras,
                            loader.adsFormat,
                            adUnit,
                            w0_2(loader, 12)
                        )
                        if (internalAd == null) {
                            // Only the null path posts AdLoadAction code 3; the exception path
                            // logs the error instead.
                            TaskUtils.post(executor, AdLoadAction(loader, 3))
                            loader.reportResult(
                                adUnit,
                                Waterfall.Result.AdUnit.Status.STATUS_SKIPPED,
                                null,
                                AdError2.fromMessage("Can't create InternalAd")
                            )
                            loader.loadNext(null)
                        } else {
                            val extras = internalAd.extras
                            // The waterfall and ad-unit ids are added to the ad's extras only when
                            // the waterfall id is non-empty.
                            if (!TextUtils.isEmpty(waterfallId)) {
                                extras.put("gam_waterfall_id", waterfallId)
                                extras.put("gam_ad_unit_id", adUnit.adUnitId)
                            }
                            val context = loader.context
                            val loadListener = AdLoadListener(loader)
                            val adAction = InternalAdAction(internalAd, 1)
                            // InternalAdAction code 1 is posted to the ad's own handler before the
                            // load is queued on the background executor with the application
                            // context. The load-start event is tracked right after scheduling, not
                            // after the load completes.
                            TaskUtils.post(internalAd.handler, adAction)
                            val applicationContext = context.applicationContext
                            BackgroundExecutor.execute(AdLoadTask(internalAd, applicationContext, loadListener, 4))
                            loader.trackEvent(TrackEventType.AdUnitLoadStart, internalAd.adUnit, internalAd, null)
                        }
                    } catch (e: Throwable) {
                        // Catching Throwable means errors thrown by the factory or the scheduling
                        // steps also skip only this unit.
                        TaskUtils.logError(e)
                        loader.reportResult(
                            adUnit,
                            Waterfall.Result.AdUnit.Status.STATUS_SKIPPED,
                            null,
                            AdError2.fromThrowable("Exception loading InternalAd object", e)
                        )
                        loader.loadNext(null)
                    }
                }
            }

            22 -> {
                val callback = target as AdMobListener
                // Codes 22, 25 and 27 wrap the SDK error's code and message in a LOAD_FAILED
                // AdError2 and report it to the load listener, together with the matching internal
                // ad.
                val errorType = AdError2.LOAD_FAILED
                val loadAdError = payload as LoadAdError
                val error = AdError2(errorType, loadAdError.code, loadAdError.message)
                (callback.listener as AdLoadListener).onAdLoadFailed(callback.adapter as ViewInternalAd, error)
            }

            // Codes 23, 26 and the final branch turn the paid event's AdValue into a price and
            // pass it to the internal ad's notifyRevenue.
            23 -> (target as ViewPaidListener).internalAd.notifyRevenue(PriceUtils.fromAdValue(payload as AdValue))

            24 -> {
                val callback = target as InterstitialLoadCallback
                // The payload must be an AdManagerInterstitialAd or null. A null ad still reaches
                // onAdLoaded, with a null result applied first.
                val interstitialAd: InterstitialAd? = payload as AdManagerInterstitialAd?
                var result: AdResult? = null
                if (interstitialAd != null) {
                    // The estimated price is looked up by findEstimatedPrice from a fixed string
                    // array and the ad. The response info's string form is stored with the price
                    // in the result.
                    val price = PriceUtils.findEstimatedPrice(
                        arrayOf("zzc", "zza", "a", "a", "k", "ae"),
                        interstitialAd
                    )
                    val responseInfo: ResponseInfo = interstitialAd.responseInfo
                    result = AdResult(price, responseInfo.toString())
                }
                val internalAd: InternalAd = callback.listener as InterstitialInternalAd
                // applyResult runs before onAdLoaded, so the listener sees the ad with its result
                // already set.
                internalAd.applyResult(result)
                (callback.callback as AdLoadListener).onAdLoaded(internalAd, result)
            }

            25 -> {
                val callback = target as InterstitialLoadCallback
                val errorType = AdError2.LOAD_FAILED
                val loadAdError = payload as LoadAdError
                val error = AdError2(errorType, loadAdError.code, loadAdError.message)
                (callback.callback as AdLoadListener).onAdLoadFailed(
                    callback.listener as InterstitialInternalAd,
                    error
                )
            }

            26 -> (target as InterstitialPaidListener).internalAd.notifyRevenue(
                PriceUtils.fromAdValue(payload as AdValue)
            )

            27 -> {
                val callback = target as RewardedLoadCallback
                val errorType = AdError2.LOAD_FAILED
                val loadAdError = payload as LoadAdError
                val error = AdError2(errorType, loadAdError.code, loadAdError.message)
                (callback.callback as AdLoadListener).onAdLoadFailed(
                    callback.listener as RewardedInternalAd,
                    error
                )
            }

            28 -> {
                val callback = target as RewardedLoadCallback
                val rewardedAd = payload as RewardedAd?
                var result: AdResult? = null
                if (rewardedAd != null) {
                    // Same flow as code 24 for rewarded ads, with a different fixed string array.
                    // A null payload again yields a null result.
                    val price = PriceUtils.findEstimatedPrice(
                        arrayOf("zzb", "zza", "b", "k", "ae"),
                        rewardedAd
                    )
                    val responseInfo: ResponseInfo = rewardedAd.responseInfo
                    result = AdResult(price, responseInfo.toString())
                }
                val internalAd: InternalAd = callback.listener as RewardedInternalAd
                internalAd.applyResult(result)
                (callback.callback as AdLoadListener).onAdLoaded(internalAd, result)
            }

            else -> (target as RewardedPaidListener).internalAd.notifyRevenue(
                PriceUtils.fromAdValue(payload as AdValue)
            )
        }
    }
}
