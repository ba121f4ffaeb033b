/*
 * Packs several unrelated roles into one class, picked by the integer variant that each
 * constructor fixes. The untyped fields first and second hold that role's state, and every method
 * casts them to the types its constructor stored, so a method only works on a holder built by the
 * matching constructor. The roles include caching serializers per class and type list, searching
 * an MPEG program stream for a timestamp during seeking, opening SQLite connections under locks,
 * keeping per-thread values, reporting operation state, injecting page scripts and exposing ad
 * render state.
 */
package cn.thinkingdata.remoteconfig.task

import android.content.SharedPreferences
import android.media.MediaCodec
import android.os.Handler
import android.os.HandlerThread
import android.util.SparseIntArray
import androidx.compose.ui.layout.LayoutInfo
import androidx.lifecycle.MutableLiveData
import androidx.media3.common.C
import androidx.media3.common.util.ParsableByteArray
import androidx.media3.common.util.TimestampAdjuster
import androidx.media3.common.util.Util
import androidx.media3.extractor.BinarySearchSeeker
import androidx.media3.extractor.ExtractorInput
import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteDriver
import androidx.sqlite.execSQL
import androidx.webkit.WebViewCompat
import androidx.webkit.WebViewFeature
import androidx.work.Operation
import androidx.work.w_2
import cn.thinkingdata.remoteconfig.core.ConfigInstance
import com.moloco.sdk.acm.recorder.MetricsRecorder
import com.moloco.sdk.internal.publisher.AdShowEventTracker
import com.moloco.sdk.internal.publisher.PublisherCallback
import com.moloco.sdk.internal.services.AppLifecycleTrackerService
import com.moloco.sdk.internal.services.events.CustomUserEventBuilderService
import com.moloco.sdk.publisher.AdFormatType
import com.moloco.sdk.publisher.BannerAdShowListener
import com.moloco.sdk.publisher.MolocoAd
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.DefaultRenderState
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.RenderStateSource
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.CompanionAd
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.DelegatingAd
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.RenderedAd
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.RenderedAdStateMapper
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.VideoAd
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.WebViewAd
import fn.UnaryFunction
import injection.ScriptLogMessage
import io.bidmachine.iab.mraid.MraidWebView
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicReference
import kotlin.math.min
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.serialization.KSerializer
import listeners.BannerListenerFactory
import logging.Logger
import org.json.JSONObject
import storage.BillingListener
import tasks.DispatchRunnable
import webscript.InjectedScript
import webscript.ScriptTiming
import worker.MessageStore
import worker.SaveMessageHandler

/**
 * Holder whose behaviour depends on [variant]; [first] and [second] hold the
 * state used by that variant.
 */
@Suppress("UNCHECKED_CAST")
class VariantHolder : SQLiteDriver, RenderStateSource, w_2 {

    /**
     * Set once by the constructor; only the integer constructor and toString branch on it, while
     * the other constructors hard-code their own value.
     */
    val variant: Int
    /**
     * Assigned exactly once in every constructor; for variant 2 it is the monitor that serializes
     * writers in setThreadLocal.
     */
    val second: Any?
    var first: Any? = null

    /**
     * Only variants 2, 7, 10 and 12 build state here; any other value leaves first null with a
     * plain object in second, which is the shape the shared instance from getInstance has before
     * loadClientValues fills first.
     */
    constructor(variant: Int) {
        this.variant = variant
        when (variant) {
            2 -> {
                // Starts as an empty map so getThreadLocal returns null for every thread before
                // any setThreadLocal call.
                first = AtomicReference<Map<Long, Any?>>(emptyMap())
                second = Any()
            }
            7 -> {
                first = SparseIntArray()
                second = SparseIntArray()
            }
            10 -> {
                first = MutableLiveData<Operation.State>()
                second = androidx.concurrent.futures.ResolvableFuture.create<Any?>()
                // Observers and the future's state start from IN_PROGRESS, which resolves nothing
                // in second.
                markState(Operation.IN_PROGRESS)
            }
            12 -> {
                // NONE means the lazy value is computed without synchronization, so it is meant
                // for access from a single thread.
                second = lazy(LazyThreadSafetyMode.NONE, k0.d_2.g)
                val comparator = k0.C_2(1)
                first = k0.P_2<LayoutInfo>(comparator)
            }
            else -> second = Any()
        }
    }

    /**
     * Stores both values unchecked; the caller must match them to what the methods cast for the
     * given variant.
     */
    constructor(variant: Int, first: Any?, second: Any?) {
        this.variant = variant
        this.first = first
        this.second = second
    }

    constructor(adFlow: StateFlow<RenderedAd?>, scope: CoroutineScope) {
        variant = 9
        first = adFlow
        val mapper = RenderedAdStateMapper(2, null)
        adFlow.map { mapper(it) }.stateIn(scope, SharingStarted.Eagerly, null)
        // Fallback that renderState returns while the ad flow holds null.
        second = MutableStateFlow(DefaultRenderState.value)
    }

    /**
     * open resolves paths and locks through manager and delegates the actual connection to the
     * wrapped driver kept in first.
     */
    constructor(manager: K2.B_2, actual: SQLiteDriver) {
        variant = 3
        second = manager
        first = actual
    }

    constructor(cryptoInfo: MediaCodec.CryptoInfo) {
        variant = 5
        first = cryptoInfo
        second = MediaCodec.CryptoInfo.Pattern(0, 0)
    }

    constructor(
        listener: BannerAdShowListener?,
        appLifecycleTrackerService: AppLifecycleTrackerService,
        customUserEventBuilderService: CustomUserEventBuilderService,
        adCallback: PublisherCallback?,
        eventCallback: PublisherCallback?,
        adType: AdFormatType,
        metricsRecorder: MetricsRecorder,
        extraCallback: PublisherCallback?
    ) {
        variant = 8
        first = BannerListenerFactory.create(
            listener, appLifecycleTrackerService, customUserEventBuilderService, adCallback, eventCallback,
            adType, metricsRecorder, extraCallback, 608
        )
        second = listener
    }

    constructor(webView: MraidWebView) {
        variant = 4
        first = webView
        second = LinkedHashSet<Any>()
    }

    constructor(serializerFactory: (KClass<Any>, List<KType>) -> KSerializer<Any?>?) {
        variant = 6
        first = serializerFactory
        // Two-level cache read by get: Java class first, then the list of type arguments, with
        // each value a Result that may hold a failure.
        second = ConcurrentHashMap<Class<*>, ConcurrentHashMap<List<KType>, Result<KSerializer<Any?>?>>>()
    }

    constructor(store: MessageStore) {
        variant = 14
        second = store
        // The thread must be started before its looper is read; the handler built on that looper
        // then runs its messages on this background thread.
        val thread = HandlerThread("thinkingData.sdk.saveMessageWorker", 1)
        thread.start()
        first = SaveMessageHandler(this, thread.looper)
    }

    constructor(timestampAdjuster: TimestampAdjuster) {
        variant = 15
        first = timestampAdjuster
        // Reused by every searchForTimestamp call and emptied by onSeekFinished.
        second = ParsableByteArray()
    }

    /**
     * Looks up or computes the serializer for a class and its type arguments, keyed by the Java
     * class so different KClass objects for one class share an entry.
     */
    fun get(key: KClass<Any>, types: List<KType>): Result<KSerializer<Any?>?> {
        val cache = second as ConcurrentHashMap<Class<*>, ConcurrentHashMap<List<KType>, Result<KSerializer<Any?>?>>>
        val javaClass = key.java
        var entry = cache[javaClass]
        if (entry == null) {
            entry = ConcurrentHashMap()
            // If another thread inserted a map first, that map is adopted so both threads fill the
            // same one.
            val existing = cache.putIfAbsent(javaClass, entry)
            if (existing != null) {
                entry = existing
            }
        }
        var result = entry[types]
        if (result == null) {
            // A throwing factory is captured as a failed Result and cached, so the factory is not
            // called again for that key; a null serializer is cached the same way.
            val computed = runCatching {
                (first as (KClass<Any>, List<KType>) -> KSerializer<Any?>?).invoke(key, types)
            }
            // Two threads may both run the factory, but the first stored Result is returned to
            // both.
            result = entry.putIfAbsent(types, computed) ?: computed
        }
        return result
    }

    /**
     * Scans a window at the current position for pack headers and reports whether the target lies
     * before, inside or after it, as the binary search seeker expects.
     */
    fun searchForTimestamp(input: ExtractorInput, targetTimestamp: Long): BinarySearchSeeker.TimestampSearchResult {
        val searchStartPosition = input.position
        // Up to 20000 bytes, fewer when less input remains.
        val bytesToSearch = Math.min(20000L, input.length - searchStartPosition).toInt()
        val packetBuffer = second as ParsableByteArray
        packetBuffer.reset(bytesToSearch)
        // Peeking leaves the input's read position unchanged, so every returned position is
        // computed from searchStartPosition.
        input.peekFully(packetBuffer.data, 0, bytesToSearch, false)
        var endOfLastPacketPosition = -1
        var startOfLastPacketPosition = -1
        var lastScrTimeUs = C.TIME_UNSET
        // A start code needs four bytes, so a shorter tail ends the scan.
        while (packetBuffer.bytesLeft() >= 4) {
            // 0x1BA: pack start code
            if (X1.b_2.peekIntAtPosition(packetBuffer.position, packetBuffer.data) != 442) {
                // Not at a pack header, so resynchronise by stepping one byte.
                packetBuffer.skipBytes(1)
                continue
            }
            packetBuffer.skipBytes(4)
            val scrValue = X1.b_2.readScrValueFromPack(packetBuffer)
            if (scrValue != C.TIME_UNSET) {
                val scrTimeUs = (first as TimestampAdjuster).adjustTsTimestamp(scrValue)
                // The first pack past the target: with an earlier pack seen, the answer is that
                // earlier pack; with none, the whole window starts too late.
                if (scrTimeUs > targetTimestamp) {
                    if (lastScrTimeUs == C.TIME_UNSET) {
                        return BinarySearchSeeker.TimestampSearchResult.overestimatedResult(scrTimeUs, searchStartPosition)
                    }
                    return BinarySearchSeeker.TimestampSearchResult.targetFoundResult(
                        searchStartPosition + startOfLastPacketPosition
                    )
                }
                // Counts as a hit when the pack is at most 100000 microseconds before the target,
                // e.g. a pack at 5000000 with target 5050000, but not with target 5200000, which
                // records the pack and keeps scanning.
                if (scrTimeUs + 100000L > targetTimestamp) {
                    val startOfPacketInStream = searchStartPosition + packetBuffer.position
                    return BinarySearchSeeker.TimestampSearchResult.targetFoundResult(startOfPacketInStream)
                }
                startOfLastPacketPosition = packetBuffer.position
                lastScrTimeUs = scrTimeUs
            }
            // Skip to the end of the current pack.
            val limit = packetBuffer.limit()
            run skipPack@{
                // Each truncated-header check jumps to the buffer limit, ending both the pack skip
                // and the outer loop.
                if (packetBuffer.bytesLeft() < 10) {
                    packetBuffer.setPosition(limit)
                    return@skipPack
                }
                packetBuffer.skipBytes(9)
                // Only the low three bits of this byte give the count of stuffing bytes that
                // follow.
                val stuffingLength = packetBuffer.readUnsignedByte() and 7
                if (packetBuffer.bytesLeft() < stuffingLength) {
                    packetBuffer.setPosition(limit)
                    return@skipPack
                }
                packetBuffer.skipBytes(stuffingLength)
                if (packetBuffer.bytesLeft() < 4) {
                    packetBuffer.setPosition(limit)
                    return@skipPack
                }
                // 0x1BB: system header start code
                if (X1.b_2.peekIntAtPosition(packetBuffer.position, packetBuffer.data) == 443) {
                    packetBuffer.skipBytes(4)
                    // Two-byte length of the optional system header, skipped whole.
                    val headerLength = packetBuffer.readUnsignedShort()
                    if (packetBuffer.bytesLeft() < headerLength) {
                        packetBuffer.setPosition(limit)
                        return@skipPack
                    }
                    packetBuffer.skipBytes(headerLength)
                }
                // Skip PES packets until the next pack, the program end code or a non start code.
                while (packetBuffer.bytesLeft() >= 4) {
                    val startCode = X1.b_2.peekIntAtPosition(packetBuffer.position, packetBuffer.data)
                    // Stops at the next pack, the end code, or any four bytes not starting with
                    // the 00 00 01 prefix.
                    if (startCode == 442 || startCode == 441 || startCode ushr 8 != 1) {
                        break
                    }
                    packetBuffer.skipBytes(4)
                    if (packetBuffer.bytesLeft() < 2) {
                        packetBuffer.setPosition(limit)
                        break
                    }
                    val pesPacketLength = packetBuffer.readUnsignedShort()
                    // Clamped so a PES length running past the window lands on the limit instead
                    // of beyond it.
                    packetBuffer.setPosition(min(packetBuffer.limit(), packetBuffer.position + pesPacketLength))
                }
            }
            // Recorded after each pack so an underestimate can point just past the last complete
            // pack.
            endOfLastPacketPosition = packetBuffer.position
        }
        // Every pack seen was too early, so the target lies after this window.
        if (lastScrTimeUs != C.TIME_UNSET) {
            return BinarySearchSeeker.TimestampSearchResult.underestimatedResult(
                lastScrTimeUs, searchStartPosition + endOfLastPacketPosition
            )
        }
        return BinarySearchSeeker.TimestampSearchResult.NO_TIMESTAMP_IN_RANGE_RESULT
    }

    /**
     * Forwards to the tracker stored in first by the banner constructor.
     */
    fun trackAdWithDetail(molocoAd: MolocoAd, detail: String?) {
        (first as AdShowEventTracker).trackWithDetail(molocoAd, detail)
    }

    fun add(node: LayoutInfo) {
        // check throws IllegalStateException for a detached node, so only attached nodes enter the
        // container.
        check(node.isAttached)
        (first as k0.P_2<LayoutInfo>).add(node)
    }

    /**
     * Loads once: later calls return at once while first is set, and every failure path still
     * leaves a JSONObject in first.
     */
    fun loadClientValues() {
        if (first == null) {
            try {
                val preferences = BillingListener.getInstance().preferences as SharedPreferences?
                val json = if (preferences == null) "" else preferences.getString("td_client_value", "")
                // A missing preference store yields an empty string, which JSONObject rejects,
                // sending control to the fallback branch.
                first = JSONObject(json)
            } catch (e: Exception) {
                try {
                    BillingListener.getInstance()
                    // Fallback reads the same key from the td_strategy_sp preferences, defaulting
                    // to an empty object.
                    val json = if (ConfigInstance.getInstance("").context != null)
                        ConfigInstance.getInstance("").context.getSharedPreferences("td_strategy_sp", 0)
                            .getString("td_client_value", "{}")
                    else "{}"
                    first = JSONObject(json)
                } catch (e2: Exception) {
                    // Last resort, so callers always find an object after this method returns.
                    first = JSONObject()
                }
            }
        }
    }

    fun postEvent(event: UnaryFunction) {
        synchronized(event) {}
        // With no handler in first, the event is dropped without error.
        val handler = first as Handler?
        handler?.post(DispatchRunnable(24, this, event))
    }

    /**
     * Reads the current snapshot without locking; the map is never mutated in place.
     */
    fun getThreadLocal(): Any? {
        val threadMap = (first as AtomicReference<Map<Long, Any?>>).get()
        return threadMap.get(Thread.currentThread().id)
    }

    fun onSeekFinished() {
        (second as ParsableByteArray).reset(Util.EMPTY_BYTE_ARRAY)
    }

    /**
     * Adds a script that runs at document start in the web view held in first, limited to the
     * allowed origins.
     */
    fun injectScript(url: String?, script: InjectedScript) {
        // Without support for document-start scripts, it only logs a warning and injects nothing.
        if (!WebViewFeature.isFeatureSupported("DOCUMENT_START_SCRIPT")) {
            Logger.warning("ScriptInjector", ScriptLogMessage(script, 0))
            return
        }
        val originRestricted = script.originRestricted
        val allowedOrigins: Set<String> = if (url != null && originRestricted) setOf(url)
        else if (originRestricted) setOf("https://localhost") else setOf("*")
        val source = script.source
        val code = when (script.timing) {
            // Defer the script until the DOM has been parsed.
            ScriptTiming.DOM_CONTENT_LOADED ->
                ("\n        (function() {\n          if (document.readyState === 'loading') {\n            document.addEventListener('DOMContentLoaded', function() {\n              "
                        + source + "\n            });\n          } else {\n            " + source + "\n          }\n        })();\n    ").trimIndent()
            else -> source
        }
        // The allowed-origin set decides which pages receive the script.
        WebViewCompat.addDocumentStartJavaScript(first as MraidWebView, code, allowedOrigins)
        Logger.debug("ScriptInjector", ScriptLogMessage(script, 1))
    }

    /**
     * Picks the flow from the ad currently in the flow; ads added later do not change the flow
     * already returned.
     */
    override fun renderState(): StateFlow<*> = when (val value = (first as StateFlow<RenderedAd?>).value) {
        is VideoAd -> value.content.controller.state
        is CompanionAd -> value.content.controller.state
        is WebViewAd -> value.content.controller.state
        is DelegatingAd -> value.source.renderState()
        null -> second as MutableStateFlow<*>
    }

    /**
     * Clears only the array in first; second is left untouched.
     */
    fun clearIndexCache() {
        (first as SparseIntArray).clear()
    }

    /**
     * posts the state to observers and completes the future only on a terminal state.
     */
    fun markState(state: Operation.State) {
        (first as MutableLiveData<Operation.State>).postValue(state)
        // Returning here keeps a success from also being checked as a failure.
        if (state is Operation.State.SUCCESS) {
            (second as androidx.concurrent.futures.ResolvableFuture<Any?>).set(state)
            return
        }
        if (state is Operation.State.FAILURE) {
            (second as androidx.concurrent.futures.ResolvableFuture<Any?>).setException(state.throwable)
        }
    }

    fun trackAd(molocoAd: MolocoAd) {
        (first as AdShowEventTracker).track(molocoAd)
    }

    override fun open(fileName: String): SQLiteConnection {
        val manager = second as K2.B_2
        var path = fileName
        // The in-memory name is kept as is; any other name becomes an absolute path under the
        // app's database directory.
        if (path != ":memory:") {
            path = manager.config.context.getDatabasePath(path).absolutePath
        }
        // The extra lock is requested only for a file database while neither manager.configured
        // nor manager.configuring is set.
        val exclusiveLock = L2.a_2(path, !manager.configured && !manager.configuring && path != ":memory:")
        val threadLock = exclusiveLock.threadLock
        // Held for the whole open, including configuration, and released in the outer finally even
        // when opening or configuring throws.
        threadLock.lock()
        try {
            val fileLock = exclusiveLock.fileLock
            try {
                fileLock?.lock()
            } catch (e: Throwable) {
                // A failure to take the file lock is rethrown with the path so a bad database name
                // is visible.
                throw IllegalStateException(
                    "Unable to open database '" + path +
                            "'. Was a proper path / name used in Room's database builder?", e
                )
            }
            try {
                if (manager.configuring) {
                    // A nested open while manager.configuring is set fails here instead of recursing into
                    // the setup call.
                    throw IllegalStateException("Recursive database initialization detected. Did you try to use the database instance during initialization? Maybe in one of the callbacks?")
                }
                val connection = (first as SQLiteDriver).open(path)
                // Only an unconfigured manager runs configure; once it succeeds, later opens take
                // the else branch.
                if (!manager.configured) {
                    try {
                        // manager.configuring is set only during this call and is cleared in
                        // finally, even if the call throws.
                        manager.configuring = true
                        K2.B_2.configure(manager, connection)
                    } finally {
                        manager.configuring = false
                    }
                } else {
                    // Write-ahead logging uses NORMAL sync and other journal modes use FULL.
                    if (manager.config.journalMode == RoomDatabase.JournalMode.WRITE_AHEAD_LOGGING) {
                        connection.execSQL("PRAGMA synchronous = NORMAL")
                    } else {
                        connection.execSQL("PRAGMA synchronous = FULL")
                    }
                    K2.B_2.setBusyTimeout(connection)
                    manager.openCallback.onOpen(connection)
                }
                // The file lock is released in the finally below before the connection reaches the
                // caller; the thread lock is released after that.
                return connection
            } finally {
                // Release the file lock.
                if (fileLock != null) {
                    // The channel is cleared even if closing it throws, so a later release does
                    // not reuse it.
                    val channel = fileLock.channel
                    if (channel != null) {
                        try {
                            channel.close()
                        } finally {
                            fileLock.channel = null
                        }
                    }
                }
            }
        } finally {
            threadLock.unlock()
        }
    }

    /**
     * Same attached-node check as add; the container's own result is returned.
     */
    fun remove(node: LayoutInfo): Boolean {
        check(node.isAttached)
        return (first as k0.P_2<LayoutInfo>).remove(node)
    }

    /**
     * Stores a value for the calling thread, keyed by its thread id.
     */
    fun setThreadLocal(value: Any?) {
        val key = Thread.currentThread().id
        // Writers serialize on the object in second so two concurrent updates cannot each copy the
        // old map and lose one entry.
        synchronized(second!!) {
            val current = (first as AtomicReference<Map<Long, Any?>>).get()
            // A copy with the new entry replaces the map, so readers never see it change.
            (first as AtomicReference<Map<Long, Any?>>).set(current + (key to value))
        }
    }

    /**
     * Only variant 12 delegates to its container; every other variant uses the default object
     * text.
     */
    override fun toString(): String = when (variant) {
        12 -> (first as k0.P_2<*>).toString()
        else -> super.toString()
    }

    companion object {
        @JvmField
        var instance: VariantHolder? = null

        @JvmStatic
        fun getInstance(): VariantHolder {
            // Double-checked: the lock is taken only while no instance exists, and the second null
            // check stops two threads from both creating one.
            if (instance == null) {
                synchronized(VariantHolder::class.java) {
                    if (instance == null) {
                        // Variant 0 takes the else branch, so first stays null until
                        // loadClientValues sets it.
                        instance = VariantHolder(0)
                    }
                }
            }
            return instance!!
        }

        /** Index of the group holding [position] when items of size one fill groups of [groupSize]. */
        @JvmStatic
        fun groupIndexOf(position: Int, groupSize: Int): Int {
            // Example with groupSize 3: positions 0 to 2 return 0 and position 3 returns 1,
            // because the loop fills a group at index 2 and resets filled.
            var filled = 0
            var group = 0
            for (index in 0 until position) {
                if (++filled == groupSize) {
                    group++
                    filled = 0
                } else if (filled > groupSize) {
                    group++
                    filled = 1
                }
            }
            // Adds one group when the item at position would not fit in the space left in the
            // current group.
            return if (filled + 1 > groupSize) group + 1 else group
        }
    }
}
