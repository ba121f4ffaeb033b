/*
 * Adapts one stored object, `target`, to many callback and listener interfaces, so a single class
 * can serve billing, MRAID ad, media loading, pointer input, deep link, pager and
 * network-initialisation callers. The constructor fixes what `target` holds, and every method then
 * casts `target` to the one type it needs and forwards the event to it. Each instance is only
 * usable by the methods that match its `target`; any other call fails with a ClassCastException
 * (except `execute`, which catches it). Two shared instances sit in the companion: a lazily built
 * executor-backed one and a default one that wraps stored preferences.
 */
package cn.thinkingdata.remoteconfig.task

import adcallback.AdCallback
import adsupport.ClickHandler
import android.graphics.Shader
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import androidx.media3.common.C
import singular.SingularSender
import callbacks.PagerHolder
import cancel.CancelListener
import clicks.ClickResultCallback
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingResult
import com.google.android.gms.appset.AppSetIdInfo
import com.google.android.gms.tasks.OnSuccessListener
import com.zalnoren.activity.ZalnoRenActivityBase
import com.zalnoren.model.ZalnoRenDeepLinkData
import com.zalnoren.service.ZalnoRenPushMessageToUnity
import com.zalnoren.util.debug.ZalnoRenDebug
import com.singular.sdk.SingularLinkHandler
import com.singular.sdk.SingularLinkParams
import dispatch.EventTask
import errors.IabError
import features.FeatureHandler
import flags.FlagSet
import geometry.SizeUtils
import input.InputEvent
import io.bidmachine.A_2
import io.bidmachine.AdProcessCallback
import io.bidmachine.InternalNetworkInitializationCallback
import io.bidmachine.NetworkAdapter
import io.bidmachine.NetworkInitializationCallback
import io.bidmachine.R0_2
import io.bidmachine.iab.mraid.MraidView
import io.bidmachine.rendering.internal.view.f_2
import java.io.IOException
import java.lang.reflect.InvocationTargetException
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import lifecycle.LifecycleListener
import loader.ChunkLoader
import loader.LoadEventInfo
import loader.LoadEventListener
import loader.MediaChunk
import loading.LoadErrorAction
import media.MediaLoadInfo
import model.PointerEventResult
import app.pay.GooglePayManager
import mraid.MraidListener
import mraid.MraidViewCallback
import mraidutil.ContextFinder
import pager.PageClickListener
import placeholder.PlaceholderListener
import playback.LoadingPeriod
import pointer.PointerChange
import pointer.PointerHistory
import pointer.PointerKey
import pointer.RawPointerData
import app.ads.PlayerWrapper
import progress.ProgressListener
import render.RenderListener
import render.RendererTask
import rendering.AdRenderEvent
import rendering.AdRenderRequest
import sdk.SdkUtils
import shading.ShaderSource
import state.IntArrayHolder
import storage.BillingListener
import store.TimedStore
import tasks.CancellableTask
import threads.WorkerThreadFactory
import timing.Durations
import geometry.SizeMath as Sizes
import app.device.CommonUtils
import viewstate.ViewStateListener
import util.MainThreadDispatcher as Handlers
import viewutil.ViewTask
import viewutil.Views
import views.ClickCallback
import util.MainThreadDispatcher as UiExecutor
import web.UrlHandler

class a_2 : AcknowledgePurchaseResponseListener, MraidListener, LoadEventListener, LifecycleListener,
    RenderListener, SingularLinkHandler, MraidViewCallback, PageClickListener, ShaderSource, CancelListener,
    ViewStateListener, ProgressListener, PlaceholderListener, OnSuccessListener<Any?>, NetworkInitializationCallback {

    /**
     * The only state of the class. It is mutable and public so Java callers can set it, and its
     * runtime type decides which methods work. With the no-argument constructor it stays null, and
     * only `createShader` tolerates that.
     */
    @JvmField
    var target: Any? = null

    companion object {
        @JvmField
        @Volatile
        var instance: a_2? = null

        @JvmField
        var defaultInstance: a_2? = null

        @JvmStatic
        fun getInstance(): a_2? {
            // Double-checked locking: the unlocked check keeps the common path lock-free, and the
            // check under the class lock makes sure only one instance is created when several
            // threads race on first use.
            if (instance == null) {
                synchronized(a_2::class.java) {
                    if (instance == null) {
                        // Selector 0 falls into the `else` branch, so the shared instance wraps a
                        // single-thread executor.
                        instance = a_2(0, false)
                    }
                }
            }
            return instance
        }

        @JvmStatic
        fun getDefaultInstance(): a_2? {
            // The default instance holds the SDK prefs ("td_strategy_sp") as its target; it is built
            // again while they could not be opened yet (before TDApp.init).
            if (defaultInstance?.target == null) {
                // Replaced whole rather than mutated, so callers holding an earlier default
                // instance keep its null target.
                defaultInstance = a_2(BillingListener.getInstance().preferences)
            }

            return defaultInstance
        }
    }

    // The selector decides which kind of object this instance wraps.
    constructor(selector: Int, flag: Boolean) {
        // The `flag` argument is never read. Selectors not listed, for example 0, create a
        // single-worker executor with an unbounded queue, so `execute` never rejects for capacity
        // and tasks run one at a time in submission order. Selector 16 leaves `target` null.
        when (selector) {
            12 -> {
                target = FlagSet(0)
            }

            16 -> {
                target = null
            }

            24 -> {
                target = TimedStore(Durations.DEFAULT)
            }

            25 -> {
                target = LinkedHashMap<Any?, Any?>()
            }

            27 -> {
                target = LinkedHashSet<Any?>()
            }
            else -> {
                target = ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, LinkedBlockingQueue(), WorkerThreadFactory(1))
            }
        }
    }

    constructor(target: Any?) {
        this.target = target
    }

    constructor()

    /**
     * Exceptions are printed and swallowed, including the ClassCastException raised when this
     * instance does not wrap an executor, so the command is then silently dropped.
     */
    fun execute(command: Runnable) {
        try {
            val executor = target as ThreadPoolExecutor
            executor.execute(command)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A false `isNew` is a no-op, but the cast still runs first, so a wrong target type fails even
     * then.
     */
    fun applyIndex(index: Int, isNew: Boolean) {
        val flags = target as FlagSet
        if (isNew) {
            flags.add(index)
        }
    }

    fun incrementTableVersions(changedTables: Set<Int>) {
        // An empty set returns without reading the holder. Otherwise a new array is built in which
        // each index listed in the set is raised by one. For example, versions [3, 5, 7] with
        // changed {0, 2} become [4, 5, 8]. Indices outside the array are ignored.
        if (!changedTables.isEmpty()) {
            // Retries until the version array is swapped without a concurrent change.
            do {
                val holder = target as IntArrayHolder
                val oldValue = holder.value
                val currentVersions = oldValue as IntArray
                val length = currentVersions.size
                val updatedVersions = IntArray(length)
                for (i in 0 until length) {
                    updatedVersions[i] = if (changedTables.contains(i)) currentVersions[i] + 1 else currentVersions[i]
                }
            } while (!holder.compareAndSet(oldValue, updatedVersions))
        }
    }

    /**
     * Both flags are cleared, so a later initialisation attempt can start again.
     */
    override fun onFail(message: String?) {
        val networkAdapter = target as NetworkAdapter
        networkAdapter.isInitialized.set(false)
        networkAdapter.isInitializing.set(false)

        val iterator = networkAdapter.initializeCallbackSet.iterator()
        while (iterator.hasNext()) {
            val initializeCallback = iterator.next() as InternalNetworkInitializationCallback
            initializeCallback.onFail(networkAdapter, message)
        }
        // Clearing after the loop means each registered callback hears the outcome of this attempt
        // once, and later registrations wait for a new attempt.
        networkAdapter.initializeCallbackSet.clear()
    }

    fun resizeBounds(deltaWidth: Float, deltaHeight: Float, deltaTop: Float, deltaBottom: Float) {
        val layoutNode = target as cn.thinkingdata.strategy.core.result.a_2
        val pointer = layoutNode.j()
        // The new width is Sizes.width of l() minus (deltaTop + deltaWidth), and the new height is
        // Sizes.height of l() minus (deltaBottom + deltaHeight). For example, width 100 with
        // deltaWidth 10 and deltaTop 5 gives 85.
        val newBounds = SizeUtils.packSize(Sizes.width(layoutNode.l()) - (deltaTop + deltaWidth), Sizes.height(layoutNode.l()) - (deltaBottom + deltaHeight))
        // `require` throws IllegalArgumentException before `q` or `translate` run, so a negative
        // result leaves the node untouched.
        require(Sizes.width(newBounds) >= 0.0f && Sizes.height(newBounds) >= 0.0f) { "Width and height must be greater than or equal to zero" }
        layoutNode.q(newBounds)
        pointer.translate(deltaWidth, deltaHeight)
    }

    fun offset(dx: Float, dy: Float) {
        (target as cn.thinkingdata.strategy.core.result.a_2).j().translate(dx, dy)
    }

    override fun onRenderReleased() {
        val renderer = target as f_2
        val view = renderer.d
        // The view task is queued on the main thread, while the two releases happen right away on
        // the calling thread.
        Handlers.post(ViewTask(view, 1))
        Views.release(view.b)
        Views.release(view.c)
    }

    override fun onForeground(value: Any?) {
        val activity = target as ZalnoRenActivityBase
        try {
            // The reflective lookup is cached on the activity after its first success. If it
            // returns null, nothing is invoked and the lookup is tried again on the next call.
            if (activity.reflectMethod == null) {
                activity.reflectMethod = CommonUtils.getStaticMethod(activity.pushReceiverClass, activity.enterForegroundAction, String::class.java)
            }

            val method = activity.reflectMethod
            if (method != null) {
                // The activity is passed as the receiver and an empty string as the single String
                // argument the lookup asked for.
                method.invoke(activity, "")
            }
        }
        catch (e: IllegalAccessException) {
            // Only these two reflection failures are logged; other exceptions from the lookup or
            // the call propagate to the caller.
            ZalnoRenDebug.LogE("enterForeground IllegalAccessException error =" + e.message)
        } catch (e: InvocationTargetException) {
            ZalnoRenDebug.LogE("enterForeground InvocationTargetException error =" + e.message)
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun buildPointerState(event: InputEvent, screenToLocal: (Long) -> Long): PointerEventResult {
        // With an empty pointer list the loop never runs, so `target` is not even cast and an
        // empty change map is returned.
        val changes = event.pointers as ArrayList<*>
        val newPointerInputChangeMap = LinkedHashMap<PointerKey, PointerChange>(changes.size)
        val size = changes.size

        for (i in 0 until size) {
            val currentChange = changes[i] as RawPointerData
            // `target` holds the history map carried over from earlier events, and this loop both
            // reads it and updates it in place.
            val previousPointers = target as LinkedHashMap<PointerKey, PointerHistory>
            val pointerId = currentChange.id
            val previousPointerInputData = previousPointers[PointerKey(pointerId)]

            val previousTime: Long
            val previousPosition: Long
            val previousPressed: Boolean
            // A pointer with no history is treated as new: its previous time and position equal
            // the current ones and it counts as not pressed before, so the change marks a fresh
            // press.
            if (previousPointerInputData == null) {
                previousTime = currentChange.uptime
                previousPosition = currentChange.position
                previousPressed = false
            }
            else {
                // History keeps screen coordinates, so the previous position is converted to local
                // space with `screenToLocal` at use time. This keeps it comparable with `position`
                // even if the local frame moved between events.
                previousPosition = screenToLocal(previousPointerInputData.positionOnScreen)
                previousTime = previousPointerInputData.uptime
                previousPressed = previousPointerInputData.down
            }

            val id = currentChange.id
            val key = PointerKey(id)
            val historical = currentChange.historical
            val scrollDelta = currentChange.scrollDelta
            val uptime = currentChange.uptime
            val position = currentChange.position
            val down = currentChange.down
            val type = currentChange.type
            newPointerInputChangeMap[key] = PointerChange(id, uptime, position, down, previousTime, previousPosition, previousPressed, type, historical, scrollDelta)

            val currentId = currentChange.id
            val pressed = currentChange.down
            // History is kept only while a pointer is down. A pointer reported as up is removed,
            // so if the same id arrives later it counts as new again. For example, id 1 down at
            // uptime 100, then up at 116, yields previousPressed true at 116 and no history
            // afterwards.
            if (pressed) {
                previousPointers[PointerKey(currentId)] = PointerHistory(currentChange.uptime, currentChange.positionOnScreen, pressed)
            } else {
                previousPointers.remove(PointerKey(currentId))
            }
        }

        return PointerEventResult(newPointerInputChangeMap, event)
    }

    override fun onOpenLink(mraidView: MraidView, url: String, iabClickCallback: ClickCallback) {
        (target as PlayerWrapper).notifyAdClicked()
        val context = mraidView.context
        val callback = ClickResultCallback(iabClickCallback, 2)
        val launcher = UrlHandler.linkLauncher
        launcher.open(context, UrlHandler.toUri(url), callback)
    }

    override fun onHandleUrl(mraidView: MraidView, url: String, iabClickCallback: ClickCallback) {
        val context = mraidView.context
        val parseCallback = ClickHandler(target as AdCallback, iabClickCallback)
        // Unlike the two other URL paths, this one reports no click itself and leaves the outcome
        // to the ClickHandler built from the ad callback.
        UrlHandler.openUrl(context, url, parseCallback)
    }

    /**
     * No work is done for this event.
     */
    override fun onViewClosed(mraidView: MraidView) {
    }

    override fun onOpenBrowser(mraidView: MraidView, url: String, iabClickCallback: ClickCallback) {
        (target as PlayerWrapper).notifyAdClicked()
        val context = mraidView.context
        val parseCallback = ClickResultCallback(iabClickCallback, 2)
        // The same as `onOpenLink` except that the browser launcher is used instead of the link
        // launcher.
        val launcher = UrlHandler.browserLauncher
        launcher.open(context, UrlHandler.toUri(url), parseCallback)
    }

    override fun onFeatureRequested(mraidView: MraidView, request: AdRenderRequest) {
        val context = mraidView.q()
        // The context from `q()` is preferred, and the view's own context is used when it is null.
        val dialogContext = ContextFinder.findDialogContext(context ?: mraidView.context, mraidView)
        FeatureHandler.handle(dialogContext, request)
    }

    override fun onRenderRequestDone(request: AdRenderRequest) {
    }

    override fun onRenderError(adRenderEvent: AdRenderEvent) {
        val renderer = target as f_2
        SdkUtils.log(renderer.b, "notifyBrokenCreativeEvent", false)
        // The event is logged on the calling thread, and then delivered to the renderer through a
        // task posted to the UI dispatcher.
        UiExecutor.post(EventTask(17, renderer, adRenderEvent))
    }

    override fun onUrlReceived(mraidView: MraidView, url: String) {
    }

    override fun onViewHidden() {
    }

    override fun onViewVisible() {
    }

    override fun onRenderIdle() {
    }

    override fun onSuccess() {
        val networkAdapter = target as NetworkAdapter
        // The mirror of `onFail`: the adapter is marked initialised, and every waiting callback is
        // told once, then dropped.
        networkAdapter.isInitialized.set(true)
        networkAdapter.isInitializing.set(false)

        val iterator = networkAdapter.initializeCallbackSet.iterator()

        while (iterator.hasNext()) {
            val initializeCallback = iterator.next() as InternalNetworkInitializationCallback
            initializeCallback.onSuccess(networkAdapter)
        }
        networkAdapter.initializeCallbackSet.clear()
    }

    override fun onLoaded(mraidView: MraidView) {
        (target as R0_2).e0(mraidView)
    }

    override fun onViewExpanded(mraidView: MraidView) {
    }

    override fun onLoadFailed(mraidView: MraidView, error: IabError) {
        val errorFromAdapterError = SdkUtils.toError(error)
        (target as PlayerWrapper).notifyAdLoadFailed(errorFromAdapterError)
    }

    override fun onShown(mraidView: MraidView) {
        ((target as PlayerWrapper).delegate as AdProcessCallback).processShown()
    }

    override fun onExpired(mraidView: MraidView, error: IabError) {
        val player = target as PlayerWrapper
        player.notifyAdExpired()
    }

    override fun onShowFailed(mraidView: MraidView, error: IabError) {
        val errorFromAdapterError = SdkUtils.toError(error)
        val callback = (target as PlayerWrapper).delegate as AdProcessCallback
        callback.processShowFail(errorFromAdapterError)
    }

    override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
        val responseCode = billingResult.responseCode
        val handler = target as GooglePayManager
        // Response code 0 is the Play Billing OK code. Only then is the stored `NF_pay_id` value
        // reset to 0. Every other code is passed on as a failure, tagged 5.
        if (responseCode == 0) {
            CommonUtils.putIntPref(0, "NF_pay_id")
            ZalnoRenDebug.LogD("love_google_pay", "Confirmation of successful purchase of the item.")
            return
        }
        handler.reportPayFailure(billingResult, 5)
    }

    override fun onPlaceholderClosed() {
        val renderer = target as f_2
        SdkUtils.log(renderer.b, "notifyPlaceholderClosed", false)
        UiExecutor.post(RendererTask(renderer, 1))
    }

    override fun onResolved(params: SingularLinkParams) {
        // Only the deep link, passthrough and deferred flag are copied from the Singular params
        // before they are pushed to Unity.
        val data = ZalnoRenDeepLinkData()
        data.mDeeplink = params.deeplink
        data.mPassthrough = params.passthrough
        data.mIsDeferred = params.isDeferred

        ZalnoRenPushMessageToUnity.SendDeepLinkData(data)
        ZalnoRenDebug.LogD("love_singular", "onResolved: ", ZalnoRenDebug.LogStr(data))

        SingularSender.logStep("B")
    }

    override fun onCancel() {
        val task = target as CancellableTask
        task.cancel()
    }

    override fun onSuccess(result: Any?) {
        val info = result as AppSetIdInfo

        // In the App Set API, scope 2 is the developer scope, so an app-scoped ID is ignored and
        // any earlier stored ID is kept.
        if (info.scope == 2) {
            (target as A_2).b = info.id
        }
    }

    override fun onRenderShown() {
        (target as f_2).d.a()
    }

    override fun onCloseClicked() {
        // Handled the same way as `onPlaceholderClosed`, with the same log text and the same
        // renderer task.
        val renderer = target as f_2
        SdkUtils.log(renderer.b, "notifyPlaceholderClosed", false)
        UiExecutor.post(RendererTask(renderer, 1))
    }

    override fun onNextClick(view: View) {
        val viewPager = (target as PagerHolder).pager as ViewPager2
        // No upper bound is checked here, so the next index may go past the last page.
        val nextItem = viewPager.currentItem + 1

        // No page change happens while user input is disabled on the pager.
        if (viewPager.isUserInputEnabled) {
            viewPager.setCurrentItem(nextItem, true)
        }
    }

    override fun onLoadError(loadable: MediaChunk, error: IOException, errorCount: Int): LoadErrorAction {
        val loadEventInfo = loadable as LoadEventInfo
        val period = target as LoadingPeriod
        val mediaLoadInfo = MediaLoadInfo()
        // The error is reported with an unknown track type and selection reason, unset media times
        // and the canceled flag set to true, before the period itself is told of the failure.
        period.eventDispatcher.loadError(mediaLoadInfo, loadEventInfo.dataType, C.TRACK_TYPE_UNKNOWN, null, C.SELECTION_REASON_UNKNOWN, null, C.TIME_UNSET, C.TIME_UNSET, error, true)
        period.onLoadFailed(error)
        // The same error action is returned whatever the `errorCount` is, so the retry decision
        // does not depend on how many times the load failed.
        return ChunkLoader.errorAction
    }

    override fun onLoadCompleted(loadable: MediaChunk, elapsedMs: Long, durationMs: Long) {
        val loadEventInfo = loadable as LoadEventInfo
        val period = target as LoadingPeriod
        val mediaLoadInfo = MediaLoadInfo()

        period.eventDispatcher.loadCompleted(mediaLoadInfo, loadEventInfo.dataType, C.TRACK_TYPE_UNKNOWN, null, C.SELECTION_REASON_UNKNOWN, null, C.TIME_UNSET, C.TIME_UNSET)
        // The result from the loadable is reduced by the elapsed load time. For example, a result
        // of 5000 with elapsedMs 1200 stores 3800. The result must be a Long, or the cast throws
        // before `finishLoading` runs.
        period.lastLoadResult = (loadEventInfo.result as Long) - elapsedMs
        period.finishLoading(true)
    }

    override fun onLoadCanceled(loadable: MediaChunk, elapsedMs: Long, durationMs: Long, released: Boolean) {
        val loadEventInfo = loadable as LoadEventInfo
        (target as LoadingPeriod).onCanceled(loadEventInfo)
    }

    override fun createShader(flag: Boolean): Shader? {
        // The `flag` argument is ignored. The stored shader is returned as is, and a null target
        // yields null.
        return target as Shader?
    }
}
