package app.dispatch2

import mraid.MraidViewState
import progress.ProgressTimer
import progress.ViewFader
import progress.ViewUtils
import callbacks.CallbackHolder
import resources.ResourceReleaser
import scroll.SmoothScroller
import omid.OmidManager
import app.media.TaskRunner
import app.media.TimedTask
import app.media.player.AdUnitGroup
import app.player.ConfigManager
import androidx.lifecycle.B_2
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.SystemClock
import android.view.Choreographer
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import refresh.Refresher
import tracing.AdVisualizer
import cn.thinkingdata.core.utils.MessageDigestUtils
import com.applovin.sdk.AppLovinSdk
import com.google.androidgamesdk.ChoreographerCallback
import com.iab.omid.library.appodeal.Omid
import com.iab.omid.library.appodeal.adsession.Partner
import com.zalnoren.applovin.core.ZalnoRenApplovinMaxMgr
import codec.Codec
import service.ServiceHolder
import ignite.IgniteConnection
import util.DebugLog
import util.MainThreadDispatcher
import common.RequestState
import common.RequestTask
import errors.ErrorCode
import errors.ErrorReporter
import errors.ErrorSource
import io.bidmachine.AdRequest
import io.bidmachine.TrackEventType
import io.bidmachine.iab.mraid.MraidView
import io.bidmachine.iab.mraid.MraidWebView
import io.bidmachine.iab.view.CloseableLayout
import io.bidmachine.p_2
import io.bidmachine.q0_2
import io.bidmachine.r0
import java.io.File
import java.lang.ref.WeakReference
import java.util.logging.Level
import sdk.SdkHolder
import deinit.Deinitializer
import org.json.JSONObject
import results.Callback
import ads.AdCloseHandler
import logging.Logger
import aderrors.AdError2
import rules.RuleParser
import locator.ServiceLocator

/**
 * Runs one of several small tasks on [target]; [type] selects which one.
 */
class TaskRunnable(val target: Any?, val type: Int) : Runnable {
    /**
     * Always runs as type 8.
     */
    constructor(task: cn.thinkingdata.strategy.task.a_2, mode: Int) : this(task as Any?, 8)
    /**
     * Wraps the tracker weakly and selects type 25.
     */
    constructor(tracker: r0) : this(WeakReference<r0>(tracker), 25)

    override fun run() {
        when (this.type) {
            0 -> try {
                (target as Runnable).run()
            } catch (ex: Exception) {
                AdCloseHandler.logFailure("Executor", "Background execution failure.", ex)
            }
            1 -> {
                val adUnitGroup = this.target as AdUnitGroup
                for (adUnit in adUnitGroup.units) {
                    adUnit.reset(true)
                    val viewRef = adUnit.viewRef
                    // The view reference and pending data are cleared after release, so a later
                    // reset does not release them twice.
                    if (viewRef != null) {
                        viewRef.release(adUnit.eventTarget)
                        adUnit.viewRef = null
                        adUnit.pendingData = null
                    }
                }
                // The group's shared resource is released after all units.
                val resourceHolder = adUnitGroup.resourceHolder
                (resourceHolder.resource as ResourceReleaser?)?.release()
                resourceHolder.resource = null
                resourceHolder.source = null
            }
            2 -> {
                // finish() runs before the callback, and a canceled task gets no callback at all.
                val requestTask = this.target as RequestTask<Any?>
                RequestTask.finish(requestTask)
                val callback = requestTask.callback
                if (callback != null && !requestTask.isCanceled()) {
                    val state = requestTask.currentState
                    // Any state other than Success is delivered as an error.
                    if (state == RequestState.Success) {
                        callback.onSuccess(requestTask.requestResult)
                    } else {
                        callback.onError(requestTask.errorResult)
                    }
                }
            }
            3 -> {
                val mraidView = this.target as MraidView
                val mraidAdView = mraidView.j
                val viewState = mraidAdView.getMraidViewState()
                // Failures while moving the web view back are ignored, so the state still returns
                // to DEFAULT.
                if (viewState == MraidViewState.RESIZED) {
                    val cloneableLayout = mraidAdView.n
                    val webView: MraidWebView = cloneableLayout.c
                    try {
                        mraidAdView.removeAllViews()
                    } catch (e: Throwable) {
                    }
                    try {
                        Codec.removeFromParent(webView)
                        mraidAdView.addView(webView, -1)
                    } catch (e: Throwable) {
                    }
                    mraidAdView.setViewState(MraidViewState.DEFAULT)
                } else if (viewState == MraidViewState.EXPANDED) {
                    val decorView = mraidView.k
                    if (decorView != null) {
                        decorView.removeAllViews()
                        ViewUtils.detach(decorView)
                    }
                    // Cleared even when it was already null, so a later close does not detach it
                    // again.
                    mraidView.k = null
                    val activity: Activity? = mraidView.q()
                    if (activity != null) {
                        val orientation = mraidView.I
                        if (orientation != null) {
                            activity.setRequestedOrientation(orientation)
                            // The saved orientation is restored once and then cleared.
                            mraidView.I = null
                        }
                    }
                    mraidAdView.c()
                } else {
                    // When f() is false the view is neither hidden nor is onClose called.
                    if (!mraidAdView.f()) {
                        return
                    }
                    mraidAdView.setViewState(MraidViewState.HIDDEN)
                    mraidView.o?.onClose(mraidView)
                }
            }
            4 -> {
                val viewFader = this.target as ViewFader
                // The flag is cleared even when no fade starts. Fading needs both a view and an
                // anchor.
                viewFader.hidePending = false
                var view: View? = viewFader.view
                if (view != null) {
                    if (viewFader.anchor != null) {
                        view.animate().alpha(0f).setDuration(400).setListener(viewFader.fadeListener).withLayer()
                    }
                }
            }
            5 -> {
                // Advances the progress in 16 ms steps while the view is shown.
                val progressTimer = this.target as ProgressTimer
                var elapsed = progressTimer.elapsed
                val view = progressTimer.view
                val isShown = view.isShown
                val viewRef = progressTimer.viewRef
                if (isShown) {
                    // Elapsed time is capped at duration, so percent never exceeds 100. For
                    // duration 5000 and elapsed 2500 the listener gets 50%, 2 of 5 seconds.
                    elapsed = Math.min(progressTimer.duration, elapsed + 16)
                    progressTimer.elapsed = elapsed
                    val duration = progressTimer.duration
                    val percent = elapsed * 100.0f / duration
                    val totalSeconds = (duration / 1000).toInt()
                    val elapsedSeconds = (elapsed / 1000).toInt()
                    val mraidView = viewRef.view as MraidView
                    mraidView.G?.onProgress(percent, elapsedSeconds, totalSeconds)
                }
                // When the view is hidden, elapsed stays put but polling continues every 16 ms.
                // The finish branch runs once, because it does not repost.
                if (elapsed >= progressTimer.duration) {
                    val mraidView = viewRef.view as MraidView
                    mraidView.G?.onTimerFinished()
                    if (!mraidView.j.i.get() && mraidView.w && mraidView.t > 0.0f) {
                        mraidView.n()
                    }
                } else {
                    view.postDelayed(this, 16)
                }
            }
            6 -> {
                Choreographer.getInstance().postFrameCallback(this.target as ChoreographerCallback)
            }
            7 -> {
                val callbackHolder = this.target as CallbackHolder<Any?>
                callbackHolder.deliver(callbackHolder.value)
            }
            8 -> {
                val pending = (this.target as cn.thinkingdata.strategy.task.a_2).c
            }
            9 -> {
                val closeableLayout = this.target as CloseableLayout
                val progressListener = closeableLayout.d
                // Without a listener the countdown is not reposted and stops for good.
                if (progressListener != null) {
                    val timerState = closeableLayout.b
                    var elapsed = timerState.elapsed
                    if (closeableLayout.isShown) {
                        elapsed += 50
                        timerState.elapsed = elapsed
                        val duration = timerState.duration
                        // Example: duration 5000, elapsed 1250 reports 25% and ceil(3750 / 1000) =
                        // 4 seconds left. Elapsed is not capped and can step past duration by less
                        // than 50.
                        progressListener.onCountdown((100L * elapsed / duration).toInt(), Math.ceil((duration - elapsed) / 1000.0).toInt())
                    }
                    // The tick that reaches duration runs c(), and onCloseAvailable() is called
                    // only when closeDelay is positive.
                    if (elapsed < timerState.duration) {
                        closeableLayout.postDelayed(this, 50)
                    } else {
                        closeableLayout.c()
                        if (timerState.closeDelay > 0.0f) {
                            closeableLayout.f?.onCloseAvailable()
                        }
                    }
                }
            }
            10 -> {
                val smoothScroller = this.target as SmoothScroller
                if (smoothScroller.animating) {
                    val scroller = smoothScroller.scroller
                    if (smoothScroller.needsReset) {
                        smoothScroller.needsReset = false
                        val currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis()
                        scroller.startTime = currentAnimationTimeMillis
                        scroller.stopTime = -1
                        scroller.deltaTime = currentAnimationTimeMillis
                        scroller.stopValue = 0.5f
                    }
                    // A stopTime of -1, set on reset, means no stop has been requested. Once set,
                    // scrolling continues through rampDownDuration past it, unless shouldAnimate()
                    // turns false first.
                    if (scroller.stopTime > 0 && AnimationUtils.currentAnimationTimeMillis() > scroller.stopTime + scroller.rampDownDuration || !smoothScroller.shouldAnimate()) {
                        smoothScroller.animating = false
                    } else {
                        val targetView = smoothScroller.targetView
                        // A cancel event (action 3) is sent at most once per request, so the
                        // target view drops any touch it was tracking before scrolling begins.
                        if (smoothScroller.needsCancel) {
                            smoothScroller.needsCancel = false
                            val uptimeMillis = SystemClock.uptimeMillis()
                            val cancelEvent = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0f, 0.0f, 0)
                            targetView.onTouchEvent(cancelEvent)
                            cancelEvent.recycle()
                        }
                        // The reset above always sets deltaTime to the current time, so this
                        // throws only when the scroller was never started.
                        if (scroller.deltaTime == 0L) {
                            throw RuntimeException("Cannot compute scroll delta before calling start()")
                        }
                        val currentTime = AnimationUtils.currentAnimationTimeMillis()
                        val value = scroller.getValueAt(currentTime)
                        val elapsed = currentTime - scroller.deltaTime
                        scroller.deltaTime = currentTime
                        // 4v(1 - v) is 0 at v = 0 and v = 1 and peaks at 1 when v = 0.5. For
                        // example, v = 0.25 gives 0.75, so 16 ms at velocity 2 scrolls by 24.
                        smoothScroller.listView.scrollListBy((elapsed * (value * 4.0f + -4.0f * value * value) * scroller.velocity).toInt())
                        // Reposts itself each animation frame until one of the stop conditions
                        // clears animating.
                        targetView.postOnAnimation(this)
                    }
                }
            }
            11 -> {
                try {
                    var context: Context = this.target as Context
                    // Activation and partner setup run only while Omid is inactive. Any throwable
                    // is logged rather than propagated.
                    if (!Omid.isActive()) {
                        Omid.activate(context)
                        Omid.updateLastActivity()
                        OmidManager.partner = Partner.createPartner("Appodeal", "1.6.1")
                        OmidManager.active.set(true)
                    }
                } catch (e: Throwable) {
                    DebugLog.logError(e)
                }
            }
            // 12 (Compose's resend-hover runnable) and 14 (ViewPager's end-scroll runnable) used internals the
            // published Compose and ViewPager classes hide; no caller builds them, so they fall to the last branch.
            13 -> {
                val liveData = this.target as B_2<Any?>
                // pendingData is read and replaced by B_2.NOT_SET in one step under dataLock, so each stored
                // value is handed out once. setValue() then runs outside the lock.
                val pending = synchronized(liveData.dataLock) {
                    val value = liveData.pendingData
                    liveData.pendingData = B_2.NOT_SET
                    value
                }
                liveData.setValue(pending)
            }
            15 -> {
                (this.target as Refresher).refresh(0)
            }
            16 -> {
                val configManager = this.target as ConfigManager
                try {
                    Thread.sleep(200L)
                    // Any exception, including an interrupted sleep, is swallowed and nothing is
                    // saved.
                    val prefsDir = File((configManager.owner as Context).applicationInfo.dataDir, "shared_prefs")
                    val file = File(prefsDir, "td.remote.config." + configManager.appId + ".xml")
                    if (file.exists()) {
                        val storagePlugin = configManager.sources as cn.thinkingdata.remoteconfig.sp.UserStoragePlugin?
                        if (storagePlugin != null) {
                            val lastModified = "" + file.lastModified()
                            // Stores the MD5 of the file's modification time plus a fixed suffix
                            // under key 1009.
                            storagePlugin.save(1009, MessageDigestUtils.calculateMD5(lastModified + "td-remote-config"))
                        }
                    }
                } catch (e: Exception) {
                }
            }
            17 -> {
                val configInstance = this.target as cn.thinkingdata.remoteconfig.core.ConfigInstance
                val pending = configInstance.listeners
                val size = pending.size
                var index = 0
                // Each queued name is fetched, then the whole list is cleared.
                while (index < size) {
                    val configName = pending[index] as String
                    index++
                    Logger.debug("network is available , fetch remote config")
                    configInstance.fetchConfig(configName, 1, false)
                }
                configInstance.listeners.clear()
            }
            18 -> {
                val timerWorkerManager = this.target as cn.thinkingdata.remoteconfig.task.TimerWorkerManager
                val taskKeys = cn.thinkingdata.remoteconfig.utils.CollectionUtils.snapshot(timerWorkerManager.listeners)
                val size = taskKeys.size
                var index = 0
                while (index < size) {
                    val taskKey = taskKeys[index] as cn.thinkingdata.remoteconfig.task.TaskKey
                    index++
                    val configInstance = cn.thinkingdata.remoteconfig.core.ConfigInstance.getInstance(taskKey.appId) ?: continue
                    val configName = taskKey.templateCode
                    val config = configInstance.configStore.getConfig(configName)
                    // Refetches only when a config exists and now minus its lastFetchTime is over 21,600,000
                    // ms (6 hours).
                    if (config == null || ServiceLocator.now() - config.lastFetchTime <= 21600000L) {
                        continue
                    }
                    configInstance.fetchConfig(configName, 1, true)
                }
            }
            19 -> {
                val taskKey = this.target as cn.thinkingdata.remoteconfig.task.TaskKey?
                if (taskKey != null) {
                    val configInstance = cn.thinkingdata.remoteconfig.core.ConfigInstance.getInstance(taskKey.appId)
                    if (configInstance != null) {
                        configInstance.fetchConfig(taskKey.templateCode, 1, true)
                    }
                }
            }
            20 -> {
                val riskSource = (this.target as cn.thinkingdata.strategy.core.task.StrategyTaskManager).appId
                try {
                    val properties = JSONObject()
                    properties.put("#ops_risk_type", "2")
                    cn.thinkingdata.strategy.utils.ClockUtil.sendDebugEvent("te_ops_client_risk_record", 0, riskSource, properties)
                } catch (e: Exception) {
                }
            }
            21 -> {
                (this.target as ServiceHolder).delegate.execute()
            }
            22 -> {
                val igniteConnection = this.target as IgniteConnection
                val lock = igniteConnection.lock
                // Binding happens while holding the connection's lock.
                synchronized(lock) {
                    val intent = Intent()
                    intent.setClassName(igniteConnection.packageName, "com.digitalturbine.ignite.cl.IgniteRemoteService")
                    val context: Context? = igniteConnection.context
                    if (context != null) {
                        try {
                            context.bindService(intent, igniteConnection, 1)
                        } catch (e: Throwable) {
                            val logger = SdkHolder.instance.logger
                            logger?.e("Failed to bind IgniteRemoteService", e)
                            // Errors mentioning "Too many bind requests" are only logged. Every
                            // other bind failure is also reported.
                            if (e.message == null || !e.message!!.contains("Too many bind requests")) {
                                ErrorReporter.report(ErrorCode.ONE_DT_GENERAL_ERROR, RuleParser.buildDetails(e, ErrorSource.IGNITE_SERVICE_UNAVAILABLE))
                            }
                        }
                    }
                }
            }
            // Each pass takes one task under the runner's lock. The loop ends only when
            // awaitTaskToRun() returns null.
            23 -> while (true) {
                val runner = this.target as TaskRunner
                val task: TimedTask? = synchronized(runner) {
                    runner.awaitTaskToRun()
                }
                if (task == null) {
                    return
                }
                val queue = task.owner!!
                val loggable = TaskRunner.logger.isLoggable(Level.FINE)
                val startNanos: Long
                if (loggable) {
                    startNanos = System.nanoTime()
                    AdVisualizer.log(task, queue, "starting")
                } else {
                    startNanos = -1L
                }
                try {
                    TaskRunner.runTask(runner, task)
                } catch (e: Throwable) {
                    try {
                        // Keeps the worker alive for the remaining tasks before rethrowing.
                        runner.backend.executor.execute(this)
                        throw e
                    } finally {
                        // The failure is logged in this finally block before the exception leaves
                        // run().
                        if (loggable) {
                            AdVisualizer.log(task, queue, "failed a run in " + AdVisualizer.formatDuration(System.nanoTime() - startNanos))
                        }
                    }
                }
                if (loggable) {
                    AdVisualizer.log(task, queue, "finished run in " + AdVisualizer.formatDuration(System.nanoTime() - startNanos))
                }
            }
            24 -> {
                val adResponse = p_2.a().d((this.target as AdRequest).adRequestParameters)
                // On success, returns without the failure path. Otherwise the request fails and is
                // then canceled.
                if (adResponse != null) {
                    (this.target as AdRequest).processApiRequestSuccess(adResponse)
                    return
                }
                (this.target as AdRequest).processApiRequestFail(AdError2.REQUEST_FAILED, false)
                (this.target as AdRequest).cancel()
            }
            25 -> {
                // The tracker is held weakly, so if it has been collected this run does nothing.
                val tracker = (this.target as WeakReference<r0>).get() ?: return
                tracker.c.eventStart(TrackEventType.InitLoading, null)
                MainThreadDispatcher.post(q0_2(tracker))
            }
            26 -> {
                AppLovinSdk.getInstance((this.target as ZalnoRenApplovinMaxMgr).getActivity()).showMediationDebugger()
            }
            27 -> {
                Deinitializer.release(this.target as Deinitializer)
            }
            // 28 (an ad SDK's set-bitmap runnable) read image fields that ClientUserIdRunnable, the class its target
            // names, does not carry; no caller builds it, so it falls to the last branch.
            else -> {
                (this.target as Callback).onResult(null)
            }
        }
    }
}
