/*
 * Adapts one class to many unrelated callback interfaces, covering billing, image loading, media,
 * custom tabs, animation and ad view listeners, by wrapping a single delegate object and casting
 * it to whatever type the invoked callback needs. Each constructor picks the delegate and a kind
 * number; the kind-only constructor lets createDelegate build a pool, a pointer-node vector or a
 * single-thread executor. Callers must invoke only the methods matching the delegate they
 * supplied, because every method casts delegate and a mismatch throws ClassCastException, except
 * in execute, which catches it. Only onAdPhaseLoaded reads kind; the companion also holds a lazily
 * created shared executor instance and static helpers for slide animations.
 */
package app.ads.bridge

import android.content.Context
import android.graphics.Bitmap
import android.media.AudioAttributes
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.RemoteException
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.browser.customtabs.EngagementSignalsCallback
import androidx.media3.common.Format
import animation.AnimationMappings
import animation.AnimationProvider
import animation.AnimationValues
import appcontext.ContextInstance
import appearance.AnimationEvent
import appearance.AnimationParams
import appearance.AnimationSpec
import appearance.PrivacySheet
import appearance.SlideDirection
import audio.AudioRenderer
import audio.DispatchTask
import audioattrs.Api29Helper
import audioattrs.Api32Helper
import audioattrs.AudioAttributesConfig
import bitmap.BitmapCallback
import bitmap.BitmapUtils
import callback.VastLoadCallback
import callbacks.LoaderCallback
import closeable.CloseClickListener
import collection.ItemVector
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.ProductType
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.zalnoren.util.debug.ZalnoRenDebug
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.inlineInstall.i
import app.pay.GooglePayManager
import common.PointerEventState
import consumers.ValueConsumer
import core.Capabilities
import core.ContextHolder
import core.ExternalLinkHandler
import core.PendingTask
import dash.DashSource
import di.Provider
import di.ScopedProvider
import enums.EnumSupport
import executors.WorkerFactory
import factories.CompositeFactory
import holders.InstanceHolder
import iab.CacheControl
import errors.IabError
import images.ImageLoadSession
import images.ImageTask
import insets.InsetsController
import io.bidmachine.AdListener
import io.bidmachine.AdView
import io.bidmachine.ViewAd
import io.bidmachine.iab.mraid.MraidAdView
import io.bidmachine.iab.mraid.MraidView
import io.bidmachine.iab.mraid.MraidWebView
import io.bidmachine.iab.vast.activity.VastView
import io.bidmachine.iab.view.CloseableLayout
import layout.Coordinates
import links.UrlHandler
import loading.ErrorThrower
import androidx.media3.common.MimeTypes
import modules.ModuleFactory
import mraid.LogMessage
import mraid.MraidAdViewCallback
import mraid.MraidFullscreenAd
import mraid.MraidLog
import mraid.MraidViewCallback
import mraid.OrientationProperties
import mraid.ViewUtils
import phases.AdPhase
import phases.PhaseLoader
import platform.Sdk
import player.VastPlayerCallback
import pointer.PointerNode
import androidx.core.util.Pools
import android.support.customtabs.IEngagementSignalsCallback
import rendering.PlaceholderTask
import requests.ImageRequest
import task.TaskRunner
import sdk.AdError
import sdk.SdkUtils
import text.TextViewHelper
import tracking.AdTracker
import util.MainThreadDispatcher
import util.Logger
import vast.VastLoadRequest
import views.ClickCallback
import views.ViewHelper
import wrappers.TypedWrapper
import java.util.UUID
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * delegate is the wrapped object every callback casts; kind records which constructor or factory
 * path built it and is read only to choose the branch in onAdPhaseLoaded. Both are public JVM
 * fields, so callers can read them directly.
 */
class EventBridge(@JvmField val delegate: Any?, @JvmField val kind: Int) : BillingClientStateListener, BitmapCallback,
                                                                         ErrorThrower, ValueConsumer, AnimationProvider,
                                                                         Provider, UrlHandler, MraidViewCallback,
                                                                         MraidAdViewCallback, CloseClickListener,
                                                                         EngagementSignalsCallback, i,
                                                                         AdListener<ViewAd> {

    /**
     * Lets createDelegate build the delegate from kind alone; getInstance uses this with kind 0,
     * which falls into the executor branch.
     */
    constructor(kind: Int) : this(createDelegate(kind), kind)

    /**
     * The delegate here is the outermost provider returned by createComponentProvider, not the
     * component itself.
     */
    constructor(component: ContextHolder) : this(createComponentProvider(component), 10)

    /**
     * openUrl casts to this delegate.
     */
    constructor(externalLinkHandler: ExternalLinkHandler) : this(externalLinkHandler, 25)

    /**
     * The platform AudioAttributes is built eagerly, so the instance holds the finished object
     * rather than the config.
     */
    constructor(config: AudioAttributesConfig) : this(buildAudioAttributes(config), 15)

    /**
     * AnimationParams is kept as is; startValues and endValues read its animations map.
     */
    constructor(params: AnimationParams) : this(params, 7)

    /**
     * The delegate type depends on the running API level; see createViewController.
     */
    constructor(view: View) : this(createViewController(view), 18)

    constructor(view: TextView) : this(TextViewHelper(view), 28)

    constructor(callback: VastLoadCallback) : this(callback, 5)

    constructor(uuid: UUID, type: Int, data: ByteArray) : this(uuid, 22)

    companion object {
        // @Volatile makes a write from one thread in getInstance visible to the unsynchronized
        // first check in other threads, which double-checked locking needs.
        @Volatile
        @JvmField
        var sharedInstance: EventBridge? = null

        // Kinds 6 and 27 hold their own structures; every other kind gets a single-thread executor.
        private fun createDelegate(kind: Int): Any = when (kind) {
            // A thread-safe object pool that keeps at most 24 released instances.
            6 -> Pools.SynchronizedPool<Any>(24)
            27 -> {
                // Starts empty with room for 16 nodes; size, not the array length, bounds every
                // loop over items below.
                val vector = ItemVector()
                vector.items = arrayOfNulls<PointerNode>(16)
                vector.size = 0
                vector
            }
            else -> ThreadPoolExecutor(
                1, 1, 0L, TimeUnit.MILLISECONDS,
                LinkedBlockingQueue<Runnable>(), WorkerFactory(4)
            )
        }

        private fun createComponentProvider(component: ContextHolder): Any {
            // The holder is shared by every provider below, so they all see the same component.
            val holder = InstanceHolder(component, 7)
            val wrapperProvider = ScopedProvider.of(TypedWrapper(holder, 10))
            val moduleProvider = ScopedProvider.of(ModuleFactory(3, holder, wrapperProvider))
            // A kind 9 EventBridge wrapping the same holder; its get() unwraps the holder's
            // ContextHolder into a new ContextInstance.
            val contextProvider = ScopedProvider.of(EventBridge(holder, 9))
            val compositeProvider = ScopedProvider.of(CompositeFactory(moduleProvider, contextProvider, holder, 7))
            // Each factory is wrapped with ScopedProvider.of before being handed on, and this
            // outermost wrapper becomes the bridge's delegate.
            return ScopedProvider.of(cn.thinkingdata.strategy.task.a_2(compositeProvider, 9))
        }

        private fun buildAudioAttributes(config: AudioAttributesConfig): AudioAttributes {
            val builder = AudioAttributes.Builder()
                .setContentType(config.contentType)
                .setFlags(config.flags)
                .setUsage(config.usage)
            val sdkVersion = Sdk.version
            // setAllowedCapturePolicy exists only from API 29 and setSpatializationBehavior only
            // from API 32, so the helpers are called behind these checks and older releases keep
            // the builder defaults for both.
            if (sdkVersion >= 29) {
                Api29Helper.setAllowedCapturePolicy(builder, config.allowedCapturePolicy)
            }
            if (sdkVersion >= 32) {
                Api32Helper.setSpatializationBehavior(builder, config.spatializationBehavior)
            }
            return builder.build()
        }

        private fun createViewController(view: View): Any =
            if (Build.VERSION.SDK_INT >= 30) {
                InsetsController(view, 19).also {
                    it.view = view
                }
            } else {
                TypedWrapper(view, 19)
            }

        @JvmStatic
        fun buildSlideTransform(
            view: View,
            slideType: Int,
            slidePositionType: SlideDirection?
        ): AnimationValues {
            // 0 stands for "no animation type set"
            when (if (slideType == 0) -1 else AnimationMappings.animationTypes[EnumSupport.ordinal(slideType)]) {
                // Mapped type 1 keeps the current translation and sets alpha to 0, so the view
                // fades rather than moves.
                1 -> {
                    return AnimationValues(0.0f, view.translationX, view.translationY)
                }

                // Mapped type 2 offsets the view by its own measured size along one axis:
                // direction mapped to 1 gives tx = width, 2 gives -width, 3 gives ty = height, 4
                // gives -height, and the other axis keeps its current translation. A 300 px wide
                // view with direction mapped to 2 yields (alpha, -300, translationY). Before
                // measurement the measured sizes are 0, so no offset results.
                2 -> return if (slidePositionType != null) {
                    val directions = AnimationMappings.slideDirections
                    val tx = when (directions[slidePositionType.ordinal]) {
                        1 -> view.measuredWidth.toFloat()
                        2 -> -view.measuredWidth.toFloat()
                        else -> view.translationX
                    }
                    val ty = when (directions[slidePositionType.ordinal]) {
                        3 -> view.measuredHeight.toFloat()
                        4 -> -view.measuredHeight.toFloat()
                        else -> view.translationY
                    }
                    AnimationValues(view.alpha, tx, ty)
                } else {
                    // Without a direction nothing is offset; the values are built from the view
                    // itself, as in the fallback branch.
                    AnimationValues(view)
                }

                else -> return AnimationValues(view)
            }
        }

        @JvmStatic
        fun getInstance(): EventBridge? {
            // The first check skips locking once the instance exists; the second, under the class
            // lock, keeps two racing threads from each creating an executor.
            if (sharedInstance == null) {
                synchronized(EventBridge::class.java) {
                    if (sharedInstance == null) {
                        sharedInstance = EventBridge(0)
                    }
                }
            }
            return sharedInstance
        }
    }

    fun onAdPhaseLoaded(phase: AdPhase) {
        // Kind 8 treats delegate as a PhaseLoader and waits for all its phases; any other kind
        // treats it as a view that attaches the phase and posts a placeholder task.
        when (kind) {
            8 -> {
                val loader = delegate as PhaseLoader
                SdkUtils.log(loader.tag, "onAdPhaseLoaded (%s)", false, phase)
                @Suppress("UNCHECKED_CAST")
                for (item in loader.phases as ConcurrentLinkedQueue<AdPhase>) {
                    // Returns on the first phase not yet loaded, so only a call that sees every
                    // phase loaded goes on; with three phases, the calls for the first two return
                    // here.
                    if (!item.state.isLoaded()) {
                        return
                    }
                }
                loader.finishLoading()
                // finishLoading runs on each call that gets this far, but the listener hears
                // onLoaded only when tryComplete(true) returns true.
                if (loader.loadState.tryComplete(true)) {
                    loader.listener.onLoaded(loader)
                }
            }
            else -> {
                val view = delegate as io.bidmachine.rendering.internal.view.f_2
                SdkUtils.log(view.b, "onAdPhaseLoaded (%s)", false, phase)
                phase.attach(view, view)
                phase.loadListener = cn.thinkingdata.remoteconfig.task.a_2(view)
                SdkUtils.log(view.b, "notifyPlaceholderLoaded", false)
                // The placeholder notification is posted rather than run inline, so it reaches the
                // main thread whatever thread delivered this phase.
                MainThreadDispatcher.post(PlaceholderTask(view, 0))
            }
        }
    }

    fun execute(command: Runnable) {
        // The single core thread and unbounded LinkedBlockingQueue built by createDelegate run
        // commands one at a time in submission order. Any exception, including a failed cast when
        // delegate is not an executor or a rejection after shutdown, is printed and the command is
        // dropped.
        try {
            (delegate as ThreadPoolExecutor).execute(command)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    fun buildCache(
        map: LinkedHashMap<*, *>,
        parentCoordinates: Coordinates,
        event: PointerEventState,
        isInBounds: Boolean
    ): Boolean {
        val vector = delegate as ItemVector
        val size = vector.size
        // An empty vector returns false without touching items; the do-while below needs at least
        // one element.
        if (size > 0) {
            val items = vector.items
            var index = 0
            var changed = false
            do {
                // updateCache is evaluated before the ||, so every node still updates after one
                // has reported a change; with changed on the left, later nodes would be skipped by
                // short-circuiting.
                changed = (items[index] as PointerNode).updateCache(map, parentCoordinates, event, isInBounds) || changed
            } while (++index < size)
            return changed
        }
        return false
    }

    fun cleanUpHits(event: PointerEventState) {
        val vector = delegate as ItemVector
        // Walks from the end so removeAt shifts only elements already visited; a forward walk
        // would skip the element after each removal. Nodes left with no pointer ids are dropped.
        for (index in vector.size - 1 downTo 0) {
            if ((vector.items[index] as PointerNode).pointerIds.isEmpty()) {
                vector.removeAt(index)
            }
        }
    }

    fun onAudioSinkError(audioSinkError: Exception) {
        Logger.error("MediaCodecAudioRenderer", "Audio sink error", audioSinkError)
        val dispatcher = (delegate as AudioRenderer).eventDispatcher
        // The error is always logged, but it is dispatched only when the dispatcher has a handler;
        // with none, it goes no further.
        val handler: Handler? = dispatcher.handler
        if (handler != null) {
            handler.post(DispatchTask(dispatcher, audioSinkError, 4))
        }
    }

    fun onVastLoadFailed(vastRequest: VastLoadRequest, error: IabError) {
        val code = error.code
        val callback = delegate as VastLoadCallback
        // Error code 6 is reported as a skip, never converted to an error; every other code goes
        // through SdkUtils.toError to onFailed. The delegate must implement both VastLoadCallback
        // and VastPlayerCallback.
        if (code == 6) {
            (callback as VastPlayerCallback).onSkipped()
            return
        }
        val adError = SdkUtils.toError(error)
        (callback as VastPlayerCallback).onFailed(adError)
    }

    fun removeDetachedNodes() {
        var index = 0
        while (true) {
            val vector = delegate as ItemVector
            // The vector and its size are read again on every pass because removals shrink it.
            if (index >= vector.size) {
                return
            }
            val node = vector.items[index] as PointerNode
            if (!node.modifier.isAttached) {
                // After removeAt the next node slides into this index, so index is not advanced; a
                // detached node is taken out of the vector before it is cancelled.
                vector.removeAt(index)
                node.cancel()
                continue
            }
            // Attached nodes stay, and removeDetached runs on each of them after index has moved
            // on.
            index++
            node.removeDetached()
        }
    }

    fun supportsFormat(format: Format): Int {
        val mimeType = format.sampleMimeType
        // A null or non-image MIME type returns create(0, …); image types not listed below, or
        // listed ones on too old an API level, return create(1, …).
        if (mimeType != null && MimeTypes.isImage(mimeType)) {
            val sdkInt = Sdk.version
            when (format.sampleMimeType) {
                "image/avif" -> if (sdkInt >= 34) {
                    return Capabilities.create(4, 0, 0, 0)
                }
                "image/heic", "image/heif" -> if (sdkInt >= 26) {
                    return Capabilities.create(4, 0, 0, 0)
                }
                "image/jpeg", "image/webp", "image/bmp", "image/png" -> return Capabilities.create(4, 0, 0, 0)
            }
            return Capabilities.create(1, 0, 0, 0)
        }
        return Capabilities.create(0, 0, 0, 0)
    }

    override fun onBitmapFailed() {
        val session = delegate as ImageLoadSession
        // A cancelled session gets no callback; otherwise it completes with whatever results it
        // already holds.
        if (session.cancelled.get()) return

        session.onComplete.invoke(session.results)
    }

    override fun onBitmapLoaded(bitmap: Bitmap) {
        val session = delegate as ImageLoadSession
        // Cancelled before any work: the incoming bitmap is recycled here because nothing else
        // will use it.
        if (session.cancelled.get()) {
            BitmapUtils.recycle(bitmap)
            return
        }

        val scale = session.scale
        val scaledBitmap: Bitmap
        // Scales down by dividing both sides by scale and truncating, so a 1000×800 bitmap with
        // scale 2.5 becomes 400×320. A scale at or below 1.0 leaves the bitmap as is.
        if (scale > 1.0) {
            var result: Bitmap? = null
            try {
                result = Bitmap.createScaledBitmap(
                    bitmap,
                    (bitmap.width / scale).toInt(),
                    (bitmap.height / scale).toInt(),
                    true
                )
            } catch (ignored: Throwable) {
            }
            // Anything thrown while scaling, such as running out of memory, is swallowed, and the
            // original bitmap is used unscaled.
            scaledBitmap = result ?: bitmap
        } else {
            scaledBitmap = bitmap
        }

        // The original is recycled only when a distinct bitmap replaced it; createScaledBitmap can
        // return its input when the size is unchanged, and recycling that would free the bitmap
        // still in use.
        if (scaledBitmap != bitmap) {
            BitmapUtils.recycle(bitmap)
        }
        val cancelled = session.cancelled
        // Cancellation is checked again because it may have been set while scaling; the bitmap
        // that would have been shared is freed instead.
        if (cancelled.get()) {
            BitmapUtils.recycle(scaledBitmap)
            return
        }

        // Every request shares the same scaled bitmap, each with its own LoaderCallback on the
        // session.
        val tasks = session.requests.map { request ->
            ImageTask(request as ImageRequest, scaledBitmap, LoaderCallback(session, 2))
        }

        val list = session.pendingTasks
        // All tasks join pendingTasks before the first submission, so the list covers every
        // outstanding task while submissions run.
        list.addAll(tasks)
        for (task in tasks) {
            // A task the dispatcher refuses is taken off the list; if that leaves the list empty
            // and the session is not cancelled, the session completes here. Later tasks in the
            // loop are still submitted.
            if (!session.dispatcher.submit(task)) {
                list.remove(task)

                if (!list.isEmpty() || cancelled.get()) {
                    continue
                }
                session.onComplete.invoke(session.results)
            }
        }
    }

    override fun onLoaded(view: MraidView) {
        MraidLog.debug("MraidInterstitial", LogMessage("ViewListener - onLoaded", arrayOf<Any?>(), 0))

        val ad = delegate as MraidFullscreenAd
        // loaded is set before the listener is told, so the listener sees the ad as loaded; with a
        // null listener only the flag changes.
        ad.loaded = true
        val listener = ad.listener
        listener?.onLoaded(ad)
    }

    override fun openUrl(url: String) {
        (delegate as ExternalLinkHandler).open(url)
    }

    override fun onAction(value: String) {
    }

    override fun onExpandRequested(
        adView: MraidAdView,
        webView: MraidWebView,
        orientation: OrientationProperties,
        isModal: Boolean
    ): Boolean {
        val view = delegate as MraidView
        val expandedLayout = view.k
        // An existing layout is reused only while it still has a parent; otherwise a new
        // CloseableLayout is made and added to the root view.
        if (expandedLayout == null || expandedLayout.parent == null) {
            val context: Context? = view.q()
            // The context from view.q() is used when present, falling back to the view's own
            // context when it is null.
            val root = ViewUtils.findRootView(context ?: view.context, view)
            // With no ViewGroup root there is nowhere to attach the layout, so the request is
            // refused and the web view stays where it was.
            if (root !is ViewGroup) {
                MraidLog.error(
                    "MraidView",
                    LogMessage("Can't add expanded view because can't find required parent", arrayOf<Any?>(), 1)
                )
                return false
            }
            view.k = CloseableLayout(view.context)
            // The view itself receives close clicks from the new layout.
            view.k.setCloseClickListener(view)
            root.addView(view.k)
        }
        // A View may have only one parent, so detaching the web view first keeps addView from
        // throwing IllegalStateException when it is still attached elsewhere.
        ViewHelper.removeFromParent(webView)
        view.k.addView(webView)
        view.h(view.k, isModal)
        view.g(orientation)

        // Only the missing-root case returns false; every other path reports the expand as
        // handled.
        return true
    }

    override fun onResult(value: String) {
    }

    override fun onChangeOrientation(adView: MraidAdView, orientation: OrientationProperties) {
        (delegate as MraidView).g(orientation)
    }

    /**
     * Like the other ViewListener methods below, this logs and then forwards to the ad's listener
     * with the ad in place of the view; a null listener makes it a log-only call.
     */
    override fun onClickAction(view: MraidView, url: String, callback: ClickCallback) {
        MraidLog.debug("MraidInterstitial", LogMessage("ViewListener - onCalendarEvent (%s)", arrayOf<Any?>(url), 0))

        val ad = delegate as MraidFullscreenAd
        val listener = ad.listener
        listener?.onClickAction(ad, url, callback)
    }

    override fun onOpenBrowser(view: MraidView, url: String, callback: ClickCallback) {
        MraidLog.debug("MraidInterstitial", LogMessage("ViewListener - onOpenBrowser (%s)", arrayOf<Any?>(url), 0))

        val ad = delegate as MraidFullscreenAd
        val listener = ad.listener
        listener?.onOpenBrowser(ad, url, callback)
    }

    override fun onClose(view: MraidView) {
        MraidLog.debug("MraidInterstitial", LogMessage("ViewListener - onClose", arrayOf<Any?>(), 0))

        val ad = delegate as MraidFullscreenAd
        // closed is set and the view reset on every call, but closeNotified lets only the first
        // call notify the listener and, when destroyOnClose is set, destroy the ad.
        ad.closed.set(true)
        MraidFullscreenAd.resetView(ad)
        if (!ad.closeNotified) {
            ad.closeNotified = true
            val listener = ad.listener
            listener?.onClose(ad)
            if (ad.destroyOnClose) {
                ad.destroy()
            }
        }
    }

    override fun onExpiredEvent(adView: MraidAdView, error: IabError) {
        // The error goes to the tracker first, when present, then to the internal listener; either
        // may be null and is then skipped.
        val view = delegate as MraidView
        val tracker: AdTracker? = view.p
        if (tracker != null) {
            tracker.onError(error)
        }
        val listener = view.o
        if (listener != null) {
            listener.onExpired(view, error)
        }
    }

    override fun onVisibilityChanged(adView: MraidAdView, visible: Boolean) {
        val view = delegate as MraidView
        // While view.u is true, visibility changes are ignored entirely.
        if (view.u) {
            return
        }
        // view.E is set on the first visible report and never cleared here, so it stays true after
        // later hidden reports.
        if (visible && !view.E) {
            view.E = true
        }
        view.i(visible)
    }

    override fun onCalendarEvent(view: MraidView, url: String, callback: ClickCallback) {
        MraidLog.debug("MraidInterstitial", LogMessage("ViewListener - onCalendarEvent (%s)", arrayOf<Any?>(url), 0))

        val ad = delegate as MraidFullscreenAd
        val listener = ad.listener
        listener?.onCalendarEvent(ad, url, callback)
    }

    override fun onPrivacySheetRequested(adView: MraidAdView, sheet: PrivacySheet) {
        val view = delegate as MraidView
        // Without an internal listener the request is dropped silently.
        val listener = view.o ?: return
        listener.onOpenPrivacySheet(view, sheet)
    }

    override fun onShowError(adView: MraidAdView, error: IabError) {
        // Same tracker-then-listener order as onExpiredEvent, ending in onShowFailed.
        val view = delegate as MraidView
        val tracker: AdTracker? = view.p
        if (tracker != null) {
            tracker.onError(error)
        }
        val listener = view.o
        if (listener != null) {
            listener.onShowFailed(view, error)
        }
    }

    /**
     * onPageLoaded makes the same view.o() call for a full-load page, so both paths reach it.
     */
    override fun onLoadComplete(adView: MraidAdView) {
        (delegate as MraidView).o()
    }

    override fun onExpanded(view: MraidView) {
    }

    /**
     * Always false, so closing is never intercepted here.
     */
    override fun interceptsClose(adView: MraidAdView): Boolean {
        return false
    }

    override fun onOpenPrivacySheet(view: MraidView, sheet: PrivacySheet) {
        MraidLog.debug(
            "MraidInterstitial",
            LogMessage("ViewListener - onOpenPrivacySheet (%s)", arrayOf<Any?>(sheet.toString()), 0)
        )

        val ad = delegate as MraidFullscreenAd
        val listener = ad.listener
        listener?.onOpenPrivacySheet(ad, sheet)
    }

    override fun onPlayVideoRequested(adView: MraidAdView, url: String) {
        val view = delegate as MraidView
        val internalListener = view.o
        if (internalListener != null) {
            internalListener.onPlayVideo(view, url)
        }
    }

    override fun onShown(view: MraidView) {
        MraidLog.debug("MraidInterstitial", LogMessage("ViewListener - onShown", arrayOf<Any?>(), 0))

        val ad = delegate as MraidFullscreenAd
        // shown is set before notifying, whether or not a listener exists.
        ad.shown.set(true)
        val listener = ad.listener
        listener?.onShown(ad)
    }

    override fun onShownEvent(adView: MraidAdView) {
        val view = delegate as MraidView
        val tracker: AdTracker? = view.p
        if (tracker != null) {
            tracker.onAdShown()
        }

        val internalListener = view.o
        if (internalListener != null) {
            internalListener.onShown(view)
        }
    }

    override fun onExpired(view: MraidView, error: IabError) {
        MraidLog.debug("MraidInterstitial", LogMessage("ViewListener - onExpired (%s)", arrayOf<Any?>(error), 0))

        val ad = delegate as MraidFullscreenAd
        val listener = ad.listener
        listener?.onExpired(ad, error)
    }

    override fun onPlayVideo(view: MraidView, url: String) {
        MraidLog.debug("MraidInterstitial", LogMessage("ViewListener - onPlayVideo (%s)", arrayOf<Any?>(url), 0))

        val ad = delegate as MraidFullscreenAd
        val playVideoListener = ad.listener
        playVideoListener?.onPlayVideo(ad, url)
    }

    override fun onComplete() {
    }

    override fun maybeThrowError() {
        val source = delegate as DashSource
        // source.loader.maybeThrowError runs first, so anything it throws takes precedence;
        // manifestError is rethrown on every call for as long as it stays set.
        source.loader.maybeThrowError()
        val error = source.manifestError
        if (error != null) {
            throw error
        }
    }

    override fun onShowFailed(view: MraidView, error: IabError) {
        MraidLog.debug("MraidInterstitial", LogMessage("ViewListener - onShowFailed (%s)", arrayOf<Any?>(error), 0))

        val ad = delegate as MraidFullscreenAd
        // Same reset and flags as onLoadFailed, but the failure goes through ad.notifyShowFailed
        // instead of straight to the listener.
        MraidFullscreenAd.resetView(ad)
        ad.loaded = false
        ad.failed = true
        ad.notifyShowFailed(error)
    }

    override fun startValues(view: View, eventType: AnimationEvent): AnimationValues {
        // An event mapped to 1 starts from the configured slide offset and, per endValues, ends at
        // rest; one mapped to 2 starts from the view's own values and ends at the offset from the
        // direction's opposite().
        return when (AnimationMappings.eventTypes[eventType.ordinal]) {
            1 -> {
                val entry = (delegate as AnimationParams).animations[eventType] as AnimationSpec?
                val type = entry?.type ?: 0
                // A spec without a direction defaults to Left; with no spec at all, type 0 and a
                // null direction make buildSlideTransform fall back to the view's own values.
                val direction = if (entry != null) entry.direction ?: SlideDirection.Left else null
                buildSlideTransform(view, type, direction)
            }
            2 -> AnimationValues(view)
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * These AdListener methods forward to the AdView's external listener, passing the AdView
     * rather than the ViewAd; a null listener means nothing is forwarded.
     */
    override fun onAdClicked(ad: ViewAd) {
        val adView = delegate as AdView
        val externalListener = adView.externalListener
        externalListener?.onAdClicked(adView)
    }

    override fun onAdExpired(ad: ViewAd) {
        val adView = delegate as AdView
        val externalListener = adView.externalListener
        externalListener?.onAdExpired(adView)
    }

    override fun onAdImpression(ad: ViewAd) {
        val adView = delegate as AdView
        val externalListener = adView.externalListener
        externalListener?.onAdImpression(adView)
    }

    override fun onAdLoadFailed(ad: ViewAd, adError: AdError) {
        val adView = delegate as AdView
        val externalListener = adView.externalListener
        externalListener?.onAdLoadFailed(adView, adError)
    }

    override fun onAdLoaded(ad: ViewAd) {
        val adView = delegate as AdView
        val externalListener = adView.externalListener
        externalListener?.onAdLoaded(adView)

        // performShow runs after the external listener is told, and runs even when no listener is
        // set.
        adView.performShow()
    }

    override fun onAdShowFailed(ad: ViewAd, adError: AdError) {
        val adView = delegate as AdView
        val externalListener = adView.externalListener
        externalListener?.onAdShowFailed(adView, adError)
    }

    override fun onBillingServiceDisconnected() {
        ZalnoRenDebug.LogW("love_google_pay", "Initialization failed:onBillingServiceDisconnected")
        val helper = delegate as GooglePayManager
        // connecting is cleared before any retry is scheduled.
        helper.connecting = false
        val client: BillingClient? = helper.billingClient
        if (client != null) {
            try {
                // A failure to end the old connection is only logged and does not stop the retry.
                client.endConnection()
            } catch (e: Exception) {
                ZalnoRenDebug.LogW("endConnection " + e.message)
            }
        }
        var connectCount = helper.retryCount
        // Retries while retryCount is at most maxRetries, incrementing first; with maxRetries 3
        // the counts 0 to 3 each schedule one retry 2000 ms later, four in all, and the fifth
        // disconnect gives up until onBillingSetupFinished resets the count.
        if (connectCount <= helper.maxRetries) {
            connectCount++
            helper.retryCount = connectCount

            // Retry the connection later
            TaskRunner.getInstance().sendDelayed(6602, 2000L)
        }
    }

    /**
     * retryCount is reset after every setup result, successful or not. Product detail
     * queries are posted only while an activity is set, but both purchase queries run either way.
     */
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        ZalnoRenDebug.LogD("love_google_pay", "onBillingSetupFinished ")
        val responseCode = billingResult.responseCode
        val helper = delegate as GooglePayManager
        // Only BillingResponseCode.OK starts the product and purchase queries; any other code is
        // passed to reportPayFailure with 3.
        if (responseCode == BillingClient.BillingResponseCode.OK) {
            ZalnoRenDebug.LogD("love_google_pay", "Begin querying consumed product information.")
            if (helper.activity == null) {
                ZalnoRenDebug.LogE("love_google_pay", "mActivity is null")
            } else {
                // Product detail queries are posted to TaskRunner rather than run inline, once for
                // INAPP and once for SUBS.
                TaskRunner.getInstance().post(PendingTask(2, helper, ProductType.INAPP))
            }

            ZalnoRenDebug.LogD("love_google_pay", "Begin querying subscription product information.")
            if (helper.activity == null) {
                ZalnoRenDebug.LogE("love_google_pay", "mActivity is null")
            } else {
                TaskRunner.getInstance().post(PendingTask(2, helper, ProductType.SUBS))
            }

            ZalnoRenDebug.LogD("love_google_pay", "Begin querying valid subscription information.")
            ZalnoRenDebug.LogD("love_google_pay", "Begin querying the consumption product order status.")
            // Purchase queries are called directly here, not posted.
            helper.queryPurchases(ProductType.INAPP)
            helper.queryPurchases(ProductType.SUBS)
        } else {
            helper.reportPayFailure(billingResult, 3)
        }
        helper.retryCount = 0
        // connecting is cleared whatever the result.
        helper.connecting = false
    }

    override fun onGreatestScrollPercentageIncreased(newGreatestScrollPercentage: Int, signalSessionId: Bundle) {
        // The delegate is an AIDL callback across a binder; a RemoteException, for instance when
        // the other process has died, is logged and swallowed so it never reaches the caller.
        try {
            (delegate as IEngagementSignalsCallback)
                .onGreatestScrollPercentageIncreased(newGreatestScrollPercentage, signalSessionId)
        } catch (e: RemoteException) {
            Log.e(
                "EngagementSigsCallbkRmt",
                "RemoteException during IEngagementSignalsCallback transaction"
            )
        }
    }

    override fun onSessionEnded(didUserEngageChrome: Boolean, signalSessionId: Bundle) {
        // Same forwarding and RemoteException handling as onGreatestScrollPercentageIncreased.
        try {
            (delegate as IEngagementSignalsCallback)
                .onSessionEnded(didUserEngageChrome, signalSessionId)
        } catch (e: RemoteException) {
            Log.e(
                "EngagementSigsCallbkRmt",
                "RemoteException during IEngagementSignalsCallback transaction"
            )
        }
    }

    override fun onVerticalScrollEvent(isDirectionUp: Boolean, signalSessionId: Bundle) {
        try {
            (delegate as IEngagementSignalsCallback)
                .onVerticalScrollEvent(isDirectionUp, signalSessionId)
        } catch (e: RemoteException) {
            Log.e(
                "EngagementSigsCallbkRmt",
                "RemoteException during IEngagementSignalsCallback transaction"
            )
        }
    }

    override fun onCloseRequested(adView: MraidAdView) {
        (delegate as MraidView).l()
    }

    override fun onExpandedEvent(adView: MraidAdView) {
        val view = delegate as MraidView
        val internalListener = view.o
        if (internalListener != null) {
            internalListener.onExpanded(view)
        }
    }

    override fun onLoadFailed(view: MraidView, error: IabError) {
        MraidLog.debug("MraidInterstitial", LogMessage("ViewListener - onLoadFailed (%s)", arrayOf<Any?>(error), 0))

        val ad = delegate as MraidFullscreenAd
        MraidFullscreenAd.resetView(ad)
        ad.loaded = false
        ad.failed = true
        val listener = ad.listener
        listener?.onLoadFailed(ad, error)
    }

    override fun endValues(view: View, eventType: AnimationEvent): AnimationValues {
        return when (AnimationMappings.eventTypes[eventType.ordinal]) {
            1 -> AnimationValues(1.0f, 0.0f, 0.0f)
            2 -> {
                val entry = (delegate as AnimationParams).animations[eventType] as AnimationSpec?
                val type = entry?.type ?: 0
                val direction = if (entry != null) (entry.direction ?: SlideDirection.Left).opposite() else null
                buildSlideTransform(view, type, direction)
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }

    override fun onCloseClick() {
        val vastView = delegate as VastView
        // Reports the close as an IabError with code 5 and the message "Close button clicked",
        // together with vastView.w and vastView.u.
        vastView.m(vastView.w, vastView.u, IabError(5, "Close button clicked"))
    }

    override fun onOpenBrowserRequested(adView: MraidAdView, url: String) {
        val view = delegate as MraidView
        // With no internal listener, the loading indicator is not shown and nothing is forwarded.
        if (view.o == null) {
            return
        }

        view.setLoadingVisible(true)
        // The view itself is passed as the ClickCallback the listener receives.
        view.o.onOpenBrowser(view, url, view)
    }

    override fun onClickActionRequested(adView: MraidAdView, url: String) {
        val view = delegate as MraidView
        if (view.o == null) {
            return
        }

        // Unlike onOpenBrowserRequested, click actions are reported to the tracker as ad clicks
        // before forwarding.
        view.setLoadingVisible(true)
        val tracker: AdTracker? = view.p
        if (tracker != null) {
            tracker.onAdClicked()
        }

        view.o.onClickAction(view, url, view)
    }

    override fun onPageLoaded(
        adView: MraidAdView,
        url: String,
        webView: WebView,
        isModal: Boolean
    ) {
        val view = delegate as MraidView
        // The loading indicator is hidden on every page load, before the other steps.
        view.setLoadingVisible(false)
        if (view.j.f()) {
            view.h(view, isModal)
        }
        val tracker: AdTracker? = view.p
        if (tracker != null) {
            tracker.onWebViewLoaded(webView)
        }

        // A blank page does not count as the full load
        if (view.q == CacheControl.FullLoad && url != "data:text/html,<html></html>") {
            view.o()
        }
    }

    override fun accept(value: Any?) {
        // The cast throws for a null or non-Boolean value before onHandled runs; the Boolean is
        // not otherwise used, so true and false both call onHandled.
        value as Boolean
        (delegate as ClickCallback).onHandled()
    }

    override fun onCalendarEventRequested(adView: MraidAdView, url: String) {
        val view = delegate as MraidView
        if (view.o == null) {
            return
        }

        // Calendar events are counted as ad clicks on the tracker, the same as click actions.
        view.setLoadingVisible(true)
        val tracker: AdTracker? = view.p
        if (tracker != null) {
            tracker.onAdClicked()
        }

        view.o.onCalendarEvent(view, url, view)
    }

    override fun onLoadError(adView: MraidAdView, error: IabError) {
        val view = delegate as MraidView
        val tracker: AdTracker? = view.p
        if (tracker != null) {
            tracker.onError(error)
        }

        val internalListener = view.o
        if (internalListener != null) {
            internalListener.onLoadFailed(view, error)
        }
    }

    override fun get(): Any {
        // The delegate must be the InstanceHolder given to createComponentProvider's kind 9
        // bridge; each call creates a new ContextInstance around the holder's context.
        val context = ((delegate as InstanceHolder).instance as ContextHolder).context
        return ContextInstance(context)
    }
}
