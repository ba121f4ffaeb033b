/*
 * Adapts one stored delegate to many callback and loader interfaces: each constructor pairs a
 * delegate with a type code, and each method casts `delegate` to the one type it works on, so a
 * call that does not match the stored delegate throws ClassCastException. Spring-animation calls
 * forward to a VectorStepper, and media-loader calls combine an array of SequenceLoaders, where
 * Long.MIN_VALUE means a loader has no position. Fetch callbacks update a FetchRegistry, ad
 * callbacks go to an AdRequest, MediaView, AdCache, banner or reward, and `adapterType` is read
 * only to choose between banner and reward when revenue is paid.
 */
package app.media

import adcall.AdCallType
import adload.AdLoadListener
import adload.AdSlot
import ads.LoadedAd
import android.content.Context
import android.net.Uri
import androidx.work.impl.WorkDatabase
import anim.VectorSpringAnimations
import animation.AnimVector
import animation.Stepper
import animspec.VectorStepper
import apierror.ApiError
import app.concurrency.NamedThreadFactory
import app.media.player.SequenceLoader
import app.update.ComposableLambdaHelper
import mediautil.ByteReader
import cache.AdCache
import clock.ClockSync
import app.collect.CaptionList
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRevenueListener
import com.zalnoren.applovin.core.ZalnoRenApplovinMaxMgr
import com.zalnoren.applovin.core.ad.ZalnoRenAdBanner
import com.zalnoren.applovin.core.ad.ZalnoRenAdReward
import descriptor.DescriptorBuffer
import events.EventHandler
import fetch.FetchRegistry
import fetch.FetchTask
import format.FormatBuilder
import format.MimeTypeUtil
import io.bidmachine.AdRequest
import io.bidmachine.AdResponse
import io.bidmachine.H0_2
import io.bidmachine.nativead.view.MediaView
import lambdas.ContextLambda
import kotlin.LazyThreadSafetyMode
import logging.DebugLog
import nativead.NativeMediaDataImpl
import session.PlaybackSession
import source.MediaSource
import source.SourceEvent
import source.TrackGroupArray
import spring.FloatSpring
import text.Charsets
import track.TrackSegment
import vast.core.MultiTaskRunnable
import videoload.MediaListener
import videoload.VideoLoadTask
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import kotlin.math.min

/**
 * Multi-purpose adapter; [adapterType] tells which role an instance plays and
 * [delegate] holds the object that role works on.
 */
class MediaAdapter(
    @JvmField var delegate: Any?,
    @JvmField val adapterType: Int
) : H0_2, MaxAdRevenueListener, MediaSource, SequenceLoader, AdLoadListener, MediaListener,
    Stepper {

    constructor() : this(
        Executors.newSingleThreadExecutor(),
        17
    )

    constructor(stiffness: Float, threshold: AnimVector?) : this(
        kotlin.run {
            // A vector spring is used when a threshold is given, otherwise a single float spring
            // built from the stiffness alone; either one becomes the animations of a new
            // VectorStepper, which is the delegate.
            val animations = if (threshold != null) VectorSpringAnimations(stiffness, threshold) else FloatSpring(stiffness)
            VectorStepper().apply { this.animations = animations }
        },
        13
    )

    constructor(type: Int) : this(
        null,
        type
    )

    /**
     * With no core threads, an unbounded maximum and a SynchronousQueue, each submitted task goes
     * to an idle thread or starts a new one, and threads idle for 60 seconds exit.
     */
    constructor(threadFactory: NamedThreadFactory) : this(
        ThreadPoolExecutor(0, Int.MAX_VALUE, 60L, TimeUnit.SECONDS, SynchronousQueue(), threadFactory),
        0
    )

    /**
     * The lazy value uses LazyThreadSafetyMode.NONE, so it has no locking and must be first read
     * from a single thread.
     */
    constructor(context: Context) : this(
        ComposableLambdaHelper.lazy(LazyThreadSafetyMode.NONE, ContextLambda(context, 4)),
        15
    )

    constructor(workDatabase: WorkDatabase) : this(
        workDatabase,
        8
    )

    constructor(defaultFactory: EventHandler) : this(
        defaultFactory,
        2
    )

    override fun isInfinite(): Boolean {
        delegate as VectorStepper
        return false
    }

    /**
     * Each Stepper method forwards its arguments unchanged to the VectorStepper that the spring
     * constructor stored.
     */
    override fun getEndVelocity(initialValue: AnimVector, targetValue: AnimVector, initialVelocity: AnimVector): AnimVector {
        return (delegate as VectorStepper).getEndVelocity(initialValue, targetValue, initialVelocity)
    }

    /**
     * Whichever task sent the event, this asks the registry's listener to continue loading the
     * whole registry.
     */
    override fun onPrepared(event: SourceEvent) {
        val fetchTask = event as FetchTask
        val registry = this.delegate as FetchRegistry
        registry.listener.onContinueLoadingRequested(registry)
    }

    override fun getDurationNanos(initialValue: AnimVector, targetValue: AnimVector, initialVelocity: AnimVector): Long {
        return (delegate as VectorStepper).getDurationNanos(initialValue, targetValue, initialVelocity)
    }

    /**
     * Repeats rounds until no loader is left or a round makes no progress, and returns true if any
     * round made progress.
     */
    override fun continueLoading(positionUs: Long): Boolean {
        var madeProgress = false
        while (true) {
            val nextLoadPositionUs = getNextLoadPositionUs()
            if (nextLoadPositionUs == Long.MIN_VALUE) {
                break
            }
            var madeProgressThisIteration = false
            for (loader in delegate as Array<SequenceLoader>) {
                val loaderNextLoadPositionUs = loader.getNextLoadPositionUs()
                // A loader runs if it is at the overall earliest position or behind positionUs.
                // Example: positions 100, 400 and MIN_VALUE with positionUs 250 run only the first
                // loader.
                if (loaderNextLoadPositionUs == nextLoadPositionUs || loaderNextLoadPositionUs != Long.MIN_VALUE && loaderNextLoadPositionUs <= positionUs) {
                    madeProgressThisIteration = madeProgressThisIteration or loader.continueLoading(
                        positionUs
                    )
                }
            }
            // Stopping on a round without progress keeps the loop from spinning when loaders
            // cannot advance.
            if (!madeProgressThisIteration) {
                break
            }
            madeProgress = true
        }
        return madeProgress
    }

    override fun onVideoFailed(task: VideoLoadTask) {
        DebugLog.log("MediaView video is not loaded")
        val mediaView = this.delegate as MediaView
        mediaView.l(1)
        mediaView.t = false
    }

    /**
     * Returns the smallest buffered position, skipping loaders that report Long.MIN_VALUE.
     */
    override fun getBufferedPositionUs(): Long {
        val loaders = this.delegate as Array<SequenceLoader>
        var earliestBuffered = Long.MAX_VALUE
        for (loader in loaders) {
            val position = loader.getBufferedPositionUs()
            if (position != Long.MIN_VALUE) {
                earliestBuffered = min(earliestBuffered, position)
            }
        }
        // If every loader reported Long.MIN_VALUE, the MAX_VALUE start is never lowered and
        // MIN_VALUE is returned.
        return if (earliestBuffered == Long.MAX_VALUE) Long.MIN_VALUE else earliestBuffered
    }

    /**
     * Example: loaders at 500, MIN_VALUE and 300 give 300; if every loader reports MIN_VALUE, so
     * does this method, and continueLoading then stops.
     */
    override fun getNextLoadPositionUs(): Long {
        val loaders = this.delegate as Array<SequenceLoader>
        var earliest = Long.MAX_VALUE
        for (loader in loaders) {
            val position = loader.getNextLoadPositionUs()
            if (position != Long.MIN_VALUE) {
                earliest = min(earliest, position)
            }
        }
        return if (earliest == Long.MAX_VALUE) Long.MIN_VALUE else earliest
    }

    override fun getValueFromNanos(
        playTimeNanos: Long,
        initialValue: AnimVector,
        targetValue: AnimVector,
        initialVelocity: AnimVector
    ): AnimVector {
        return (delegate as VectorStepper).getValueFromNanos(playTimeNanos, initialValue, targetValue, initialVelocity)
    }

    /**
     * True as soon as any loader is loading; an empty array gives false.
     */
    override fun isLoading(): Boolean {
        val loaders = this.delegate as Array<SequenceLoader>
        for (loader in loaders) {
            if (loader.isLoading()) {
                return true
            }
        }
        return false
    }

    override fun j(response: AdResponse) {
        (delegate as AdRequest).processApiRequestSuccess(response)
    }

    override fun getVelocityFromNanos(
        playTimeNanos: Long,
        initialValue: AnimVector,
        targetValue: AnimVector,
        initialVelocity: AnimVector
    ): AnimVector {
        return (delegate as VectorStepper).getVelocityFromNanos(playTimeNanos, initialValue, targetValue, initialVelocity)
    }

    /**
     * Walks tag-length entries in the descriptor bytes. When no tag 134 appears, the delegate list
     * is returned unchanged, and when several appear, the last one wins.
     */
    fun loadCaptionData(descriptor: DescriptorBuffer): List<*> {
        val byteReader = ByteReader(descriptor.data as ByteArray)
        var captions: List<*> = this.delegate as CaptionList<*>
        while (byteReader.bytesLeft() > 0) {
            val type = byteReader.readUnsignedByte()
            val length = byteReader.readUnsignedByte()
            // The end of each entry is computed before its body is read, so unknown tags are
            // skipped whole.
            val nextPos = byteReader.position + length
            // Tag 134 lists the caption services
            if (type == 134) {
                val newCaptions = ArrayList<androidx.media3.common.b_2>()
                captions = newCaptions
                // Only the low five bits hold the service count, which allows at most 31 entries;
                // each entry is six bytes.
                val count = byteReader.readUnsignedByte() and 0x1f
                for (i in 0 until count) {
                    val language = byteReader.readString(3, Charsets.languageCodeCharset)
                    val flags = byteReader.readUnsignedByte()
                    val isCea708 = (flags and 0x80) != 0
                    val accessibilityChannel: Int
                    val mimeType: String
                    if (isCea708) {
                        // For CEA-708 the channel is the low six bits of flags; for example, flags
                        // 0x85 give channel 5.
                        accessibilityChannel = flags and 0x3f
                        mimeType = "application/cea-708"
                    } else {
                        mimeType = "application/cea-608"
                        accessibilityChannel = 1
                    }
                    val displayFlags = byteReader.readUnsignedByte().toByte()
                    // The last byte of each service entry is not used.
                    byteReader.skipBytes(1)
                    // Only CEA-708 entries get initialization data: one byte, 1 when bit 0x40 of
                    // displayFlags is set, else 0.
                    val initialData: List<ByteArray>? = if (isCea708) Collections.singletonList(
                        if ((displayFlags.toInt() and 0x40) != 0) {
                            byteArrayOf(1.toByte())
                        } else byteArrayOf(0.toByte())
                    )
                    else null

                    val format = FormatBuilder()
                    format.sampleMimeType = MimeTypeUtil.normalize(mimeType)
                    format.language = language
                    format.accessibilityChannel = accessibilityChannel
                    format.initializationData = initialData
                    newCaptions.add(androidx.media3.common.b_2(format))
                }
            }
            // Moving to the stored end keeps the reader aligned even if an entry's body was
            // shorter or longer than what was read.
            byteReader.position = nextPos
        }
        return captions
    }

    override fun m(error: ApiError) {
        val adRequest = this.delegate as AdRequest
        adRequest.processApiRequestFail(error)
    }

    override fun onVideoLoaded(task: VideoLoadTask, uri: Uri) {
        DebugLog.log("MediaView video is loaded")
        val mediaView = this.delegate as MediaView
        val nativeMediaData = mediaView.getNativeMediaData()
        if (nativeMediaData != null) {
            (nativeMediaData as NativeMediaDataImpl).videoUri = uri
        }
        mediaView.g()
    }

    /**
     * Stamps the session with the shared clock time and refreshes it.
     */
    fun syncPlayback() {
        val session = this.delegate as PlaybackSession
        // Reading both fields under the clock lock keeps the synced flag and the time consistent
        // with each other.
        val time = synchronized(ClockSync.lock) {
            // When the clock is not synced, this fixed value is stored in place of a time.
            if (ClockSync.isSynced) ClockSync.time else -9223372036854775807L
        }
        session.syncedTime = time
        session.refresh(true)
    }

    /**
     * Stores the loaded ad in the cache map under its slot id, replacing any earlier ad for that
     * slot.
     */
    override fun onAdLoaded() {
        val task = this.delegate as MultiTaskRunnable
        ((task.target as AdCache).entries as ConcurrentHashMap<Any, Any>).put(
            (task.extra as AdSlot).id,
            task.argument as LoadedAd
        )
    }

    override fun onAdRevenuePaid(maxAd: MaxAd) {
        when (adapterType) {
            // Type 5 routes revenue to the banner: the banner is told the network and amount, then
            // a revenue call is registered with its type and place id.
            5 -> {
                val networkName = maxAd.networkName
                val revenue = maxAd.revenue
                val banner = this.delegate as ZalnoRenAdBanner
                banner.onAdSdkRevenue(networkName, revenue)
                ZalnoRenApplovinMaxMgr.AddListener(
                    AdCallType.CALL_Revenue,
                    banner.mType,
                    ZalnoRenAdBanner.getPlaceId(banner),
                    "",
                    false,
                    maxAd
                )
            }

            else -> {
                // Any type other than 5 is treated as a reward delegate, so the cast throws if a
                // different delegate was stored.
                val networkName = maxAd.networkName
                val revenue = maxAd.revenue
                val reward = this.delegate as ZalnoRenAdReward
                reward.onAdSdkRevenue(networkName, revenue)
                ZalnoRenApplovinMaxMgr.AddListener(
                    AdCallType.CALL_Revenue,
                    reward.mType,
                    ZalnoRenAdReward.getPlaceId(reward),
                    "",
                    false,
                    maxAd
                )
            }
        }
    }

    // Runs once every task has prepared and gathers all their track groups
    fun prepareTracks() {
        // Each call lowers the pending count, and only a call that brings it to zero or below
        // builds the track groups.
        val registry = this.delegate as FetchRegistry
        if (--registry.pending > 0) {
            return
        }
        // The first pass sizes the array, and the second pass copies in task order. Example: tasks
        // with 2 and 3 segments fill indices 0–1 and then 2–4 of a five-slot array.
        var segmentSize = 0
        for (task in registry.tasks) {
            task.prepare()
            segmentSize += task.segments.length
        }
        val segments = arrayOfNulls<TrackSegment>(segmentSize)
        var segmentIndex = 0
        for (task in registry.tasks) {
            task.prepare()
            val segmentCount = task.segments.length
            var trackIndex = 0
            while (trackIndex < segmentCount) {
                task.prepare()
                segments[segmentIndex] = task.segments.get(trackIndex)
                trackIndex++
                segmentIndex++
            }
        }
        // Track groups are set before the listener is told, so the listener can read them.
        registry.trackGroups = TrackGroupArray(*segments)
        registry.listener.onPrepared(registry)
    }

    /**
     * Forwards the position to every loader in array order.
     */
    override fun reevaluateBuffer(positionUs: Long) {
        val loaders = this.delegate as Array<SequenceLoader>
        for (loader in loaders) {
            loader.reevaluateBuffer(positionUs)
        }
    }
}
