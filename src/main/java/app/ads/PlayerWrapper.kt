/*
 * Gathers several unrelated roles in one abstract class, where an integer kind decides what the
 * delegate object is: kinds 6, 7, 12 and 13 create a window or map themselves, and the other
 * constructors take a callback, a layer, a factory or event data. Most methods cast this to a
 * player interface and the delegate to the type their role needs, so calling one on a wrapper of
 * the wrong kind throws ClassCastException. Player methods read the current timeline, fill the
 * delegate as a scratch window, then seek directly on a LegacyPlayer (kind 6) or through the
 * abstract seekToWindow. Value methods treat the delegate as a name-to-list map with onNameAdded
 * and onValueAdded hooks.
 */
package app.ads

import app.dispatch.PlaybackUpdate
import app.dispatch.PlayerImpl
import app.dispatch.PlayerInternals
import app.dispatch.PlaylistTimeline
import app.dispatch.SeekTarget
import app.dispatch.UpdateTask

import state.ObservedState
import state.DefaultedLocal
import state.ValueHolder
import state.ProvidedEntry
import state.StateComposer

import adloading.AdsElement

import legacyplayer.DataSession
import legacyplayer.LegacyPlayer
import legacyplayer.LegacyWindow

import android.util.Pair

import playercore.CorePlayer
import playercore.CoreWindow

import io.bidmachine.AdProcessCallback

import java.util.Collections

import media.PlayerApi
import media.Timeline
import media.TimelineWindow

import effects.EffectHost

import adcallbacks.AdListener
import adforms.AdForm
import adresult.AdFormError
import sdk.AdError
import sdk.SdkUtils
import animation.AnimatedValue
import canvas.CanvasDraw
import colors.ColorMath
import config.ConfigEntry
import kotlinx.coroutines.CoroutineScope
import drawing.DrawArea
import events.EventInvoker
import functions.EventData
import events.EventHandler
import geometry.SizeMath
import lambdas.DispatchingLambda
import listutil.CollectionAccess
import listutil.ListAccess
import playback.StreamPlayer
import androidx.media3.common.util.Util
import session.SessionHandle
import util.Diagnostics
import util.HandlerWrapper
import values.ValueSet
import values.ValuesBuilder
import values.ValuesMap

/**
 * kind is fixed at construction and decides how delegate is cast; delegate is a var, so replacing
 * it with an object of another type breaks the casts the methods depend on.
 */
abstract class PlayerWrapper private constructor(
    val kind: Int,
    var delegate: Any?
) : EffectHost, DataSession, ValuesBuilder, AdListener, CorePlayer, PlayerApi {

    // The initial delegate depends on the kind of wrapper.
    constructor(kind: Int) : this(
        kind,
        when (kind) {
            // Kind 6 gets a LegacyWindow, which the kind-6 branches of the window queries reuse as
            // their scratch window.
            6 -> LegacyWindow()
            // Kind 7 gets a ValuesMap, the map that the name and value methods cast the delegate
            // to; any kind not listed starts with a null delegate.
            7 -> ValuesMap()
            // Kind 12 gets a CoreWindow; getDurationMs and the non-6 branches of the window
            // queries cast the delegate to this type.
            12 -> CoreWindow()
            // Kind 13 gets a TimelineWindow, which resyncPlaylist reads back through
            // player.delegate as its scratch window.
            13 -> TimelineWindow()
            else -> null
        }
    )

    /**
     * Kind 8 wraps the callback that notifyAdClicked, notifyAdExpired and notifyAdLoadFailed
     * forward to.
     */
    constructor(callback: AdProcessCallback) : this(8, callback)

    /**
     * Public form of the private constructor with the two arguments swapped; the caller must pair
     * kind and delegate so later casts succeed.
     */
    constructor(delegate: Any?, kind: Int) : this(kind, delegate)

    /**
     * Kind 1 wraps a DefaultedLocal built from the given factory.
     */
    constructor(defaultFactory: EventHandler) : this(1, DefaultedLocal(defaultFactory))

    constructor(info: EventData) : this(11, info)

    /**
     * Kind 0 wraps a HighlightLayer, the delegate renderScaledFrame needs; bounded later decides
     * whether the circle is clipped.
     */
    constructor(bounded: Boolean, holder: ValueHolder) : this(0, HighlightLayer(bounded, holder))

    /**
     * Empties the kind-7 map, dropping every name and its list; a name added again afterwards
     * fires onNameAdded again.
     */
    fun clearValues() {
        (delegate as MutableMap<*, *>).clear()
    }

    /**
     * Checks the player thread, captures the current window index and content position, removes
     * items, builds a PlaylistTimeline from what remains, resolves where playback should land,
     * masks the playback info with the new timeline, sends the change to the internal handler, and
     * only then updates listeners.
     */
    fun resyncPlaylist() {
        val player = this as PlayerImpl
        player.checkThread()
        val items = player.playlistItems
        val size = items.size
        val min = Math.min(Integer.MAX_VALUE, size)
        // An empty playlist returns here, so nothing is counted or sent for it.
        if (size <= 0 || min == 0) return
        val oldInfo = player.playbackInfo
        val windowIndex = player.currentWindowIndexOf(oldInfo)
        val contentPosition = player.contentPositionOf(oldInfo)
        val itemCount = items.size
        // Counted before the internal message is sent and before updatePlaybackInfo runs.
        player.pendingOperationCount++
        player.removeItems(min)
        val timeline = PlaylistTimeline(items, player.shuffleOrder)
        val oldTimeline: Timeline = oldInfo.timeline
        var pair: Pair<*, *>
        // When either timeline is empty no period can be mapped across, so the position is
        // resolved directly: windowIndex and contentPosition are kept, unless the old timeline had
        // items and the new one has none, in which case window -1 and the sentinel
        // -9223372036854775807L are passed.
        if (oldTimeline.isEmpty() || timeline.isEmpty()) {
            val becameEmpty = if (!oldTimeline.isEmpty() && timeline.isEmpty()) 1 else 0
            pair = player.resolvePeriodPosition(timeline, if (becameEmpty == 0) windowIndex else -1, if (becameEmpty != 0) -9223372036854775807L else contentPosition)
        } else {
            // Both timelines have content: the ms position is converted to µs and located as a
            // period of the old timeline, using the delegate as scratch window and player.period
            // as scratch period.
            val positionUs = Util.msToUs(contentPosition)
            pair = oldTimeline.periodPosition(player.delegate as TimelineWindow, player.period, windowIndex, positionUs)
            val first = pair.first
            // The old period is absent from the new timeline, so PlayerInternals picks a
            // replacement window; playback lands at that window's default position, or at window
            // -1 with the sentinel if none is found.
            if (timeline.indexOfPeriod(first) == -1) {
                val nextIndex = PlayerInternals.resolveNextWindow(player.delegate as TimelineWindow, player.period, 0, false, first, oldTimeline, timeline)
                if (nextIndex != -1) {
                    val window = player.delegate as TimelineWindow
                    // Fills the shared scratch window so that defaultPositionUs on the next line
                    // belongs to nextIndex.
                    timeline.getWindow(nextIndex, window, 0L)
                    pair = player.resolvePeriodPosition(timeline, nextIndex, Util.usToMs(window.defaultPositionUs))
                } else {
                    pair = player.resolvePeriodPosition(timeline, -1, -9223372036854775807L)
                }
            }
        }
        // Combines the old info, the new timeline and the resolved period position into the info
        // that is published below.
        var info = player.maskTimeline(oldInfo, timeline, pair)
        val state = info.state
        // Forces state 4 only when the state is neither 1 nor 4, every item was removed and the
        // old window index no longer exists. Example: 3 items removed, windowIndex 2, new
        // windowCount 0, so 2 >= 0 and the state becomes 4.
        if (state != 1 && state != 4 && min > 0 && min == itemCount && windowIndex >= info.timeline.windowCount()) {
            info = info.withState(4)
        }
        val shuffleOrder = player.shuffleOrder
        val wrapper = player.internals.handler
        val holder = HandlerWrapper.obtainHolder()
        // Message 20 carries 0, the removed count and the shuffle order to the internal handler.
        holder.message = wrapper.handler.obtainMessage(20, 0, min, shuffleOrder)
        holder.send()
        // The boolean is true when the new period uid differs from the current one; it is computed
        // before updatePlaybackInfo replaces playbackInfo.
        player.updatePlaybackInfo(info, 0, !info.periodId.periodUid.equals(player.playbackInfo.periodId.periodUid), 4, player.positionUsOf(info), -1)
    }

    /**
     * Draws one circle in color at the HighlightLayer's current alpha. A NaN radius is replaced by
     * RippleMath.endRadius for the draw size, and any other radius is converted with area.toPx. An
     * alpha of zero or below draws nothing, which is where FadeOutCoroutine leaves it.
     */
    fun renderScaledFrame(area: DrawArea, radius: Float, color: Long) {
        val layer = this.delegate as HighlightLayer
        val naN = java.lang.Float.isNaN(radius)
        val bounded = layer.bounded
        val resolvedRadius = if (naN) {
            RippleMath.endRadius(area, bounded, area.drawContext.size())
        } else {
            area.toPx(radius)
        }
        val alpha = ((layer.animatedAlpha as AnimatedValue).currentValue() as Number).toFloat()
        if (alpha <= 0.0f) return
        val tinted = ColorMath.withAlpha(color, alpha)
        // Unbounded layers draw the circle with no clip and return.
        if (!bounded) {
            CanvasDraw.drawCircle(area, tinted, resolvedRadius, 0L, 124)
            return
        }
        val context = area.drawContext
        val width = SizeMath.width(context.size())
        val height = SizeMath.height(context.size())
        val drawState = context.state
        // The draw state's size is saved here and put back with q after drawing, together with the
        // canvas save/restore pair, so the clip and any size change stay inside this call.
        val previousSize = drawState.l()
        // The clip runs from the origin to the draw size, so a bounded circle larger than the area
        // is cut at the edges.
        drawState.j().save()
        ((drawState.b as cn.thinkingdata.remoteconfig.task.a_2).target as cn.thinkingdata.strategy.core.result.a_2)
            .j().clipRect(0.0f, 0.0f, width, height, 1)
        CanvasDraw.drawCircle(area, tinted, resolvedRadius, 0L, 124)
        drawState.j().restore()
        drawState.q(previousSize)
    }

    /**
     * Returns the list stored under name, creating and storing an empty one first if there is
     * none; onNameAdded runs before the new list goes into the map. Adding to the returned list
     * changes what the map holds.
     */
    fun getOrCreateValues(name: String): MutableList<String> {
        val map = this.delegate as MutableMap<String, MutableList<String>>
        var list = map[name]
        if (list == null) {
            list = mutableListOf()
            onNameAdded(name)
            map[name] = list
        }
        return list
    }

    /**
     * Null when no list is stored under name; otherwise the first element of that list, taken
     * through ListAccess.
     */
    fun getFirstValue(name: String): String? = getValues(name)?.let { ListAccess.firstOrNull(it) as String? }

    abstract fun getDisplayName(): String

    /**
     * Returns the sentinel -9223372036854775807L for an empty timeline; otherwise fills the
     * kind-12 CoreWindow for the current item and converts its µs duration to ms.
     */
    fun getDurationMs(): Long {
        val player = this as StreamPlayer
        val timeline = player.currentTimeline()
        if (timeline.isEmpty()) return -9223372036854775807L
        return Util.usToMs(timeline.getWindow(player.currentItemIndex(), this.delegate as CoreWindow, 0L).durationUs)
    }

    /**
     * Only asserts the player thread; the non-6 seek paths call it wherever no seek happens.
     */
    fun refreshState() {
        (this as StreamPlayer).checkThread()
    }

    /**
     * Reads bit index of the available-commands flags, through LegacyPlayer for kind 6 and through
     * StreamPlayer for every other kind, each after a thread check.
     */
    fun isItemSelected(index: Int): Boolean = when (this.kind) {
        6 -> {
            val player = this as LegacyPlayer
            player.checkThread()
            player.availableCommands.flags.bits.get(index)
        }
        else -> {
            val player = this as StreamPlayer
            player.checkThread()
            player.availableCommands.flags.bits.get(index)
        }
    }

    /**
     * Each of the three window queries returns false for an empty timeline; otherwise it fills the
     * delegate for the current item and reads one flag, so the delegate must be a LegacyWindow for
     * kind 6 and a CoreWindow for any other kind.
     */
    fun isCurrentWindowDynamic(): Boolean = when (this.kind) {
        6 -> {
            val player = this as LegacyPlayer
            val timeline = player.currentTimeline()
            !timeline.isEmpty() && timeline.getWindow(player.currentItemIndex(), this.delegate as LegacyWindow, 0L).dynamic
        }
        else -> {
            val player = this as StreamPlayer
            val timeline = player.currentTimeline()
            !timeline.isEmpty() && timeline.getWindow(player.currentItemIndex(), this.delegate as CoreWindow, 0L).dynamic
        }
    }

    fun isCurrentWindowSeekable(): Boolean = when (this.kind) {
        6 -> {
            val player = this as LegacyPlayer
            val timeline = player.currentTimeline()
            !timeline.isEmpty() && timeline.getWindow(player.currentItemIndex(), this.delegate as LegacyWindow, 0L).seekable()
        }
        else -> {
            val player = this as StreamPlayer
            val timeline = player.currentTimeline()
            !timeline.isEmpty() && timeline.getWindow(player.currentItemIndex(), this.delegate as CoreWindow, 0L).seekable()
        }
    }

    fun isCurrentWindowLive(): Boolean = when (this.kind) {
        6 -> {
            val player = this as LegacyPlayer
            val timeline = player.currentTimeline()
            !timeline.isEmpty() && timeline.getWindow(player.currentItemIndex(), this.delegate as LegacyWindow, 0L).live
        }
        else -> {
            val player = this as StreamPlayer
            val timeline = player.currentTimeline()
            !timeline.isEmpty() && timeline.getWindow(player.currentItemIndex(), this.delegate as CoreWindow, 0L).live
        }
    }

    /**
     * True only for playback state 3 with playWhenReady set and suppression reason 0; the run
     * block, with its thread check, is evaluated only when the first two conditions already hold.
     */
    fun isReadyAndPlaying(): Boolean {
        val player = this as PlayerImpl
        return player.playbackState() == 3 && player.playWhenReady() && run {
            player.checkThread()
            player.playbackInfo.suppressionReason == 0
        }
    }

    /**
     * All three notify methods need the kind-8 callback as delegate.
     */
    fun notifyAdClicked() {
        (this.delegate as AdProcessCallback).processClicked()
    }

    fun notifyAdExpired() {
        (this.delegate as AdProcessCallback).processExpired()
    }

    fun notifyAdLoadFailed(error: AdError) {
        (this.delegate as AdProcessCallback).processLoadFail(error)
    }

    abstract fun setDisplayName(displayName: String)

    abstract fun release()

    abstract fun createRequest(scope: Any, config: StateComposer): ObservedState

    /**
     * Wraps this wrapper and value in a ProvidedEntry with its flag set to true.
     */
    fun createPendingResult(value: Any): ProvidedEntry = ProvidedEntry(this, value, true)

    abstract fun attachCallback(session: SessionHandle)

    /**
     * Seeks to position 0 of the current item. Index -1 does nothing, and neither does an index
     * past the end of a non-empty timeline; an empty timeline accepts any non-negative index.
     */
    fun seekToCurrentWindow() {
        val player = this as PlayerImpl
        val index = player.currentItemIndex()
        player.checkThread()
        if (index != -1) {
            Diagnostics.checkArgument(index >= 0)
            val timeline = player.playbackInfo.timeline
            if (timeline.isEmpty() || index < timeline.windowCount()) {
                val analytics = player.analytics
                // The analytics event with code 21 goes out at most once, guarded by seekNotified.
                if (!analytics.seekNotified) {
                    val stamp = analytics.currentStamp()
                    analytics.seekNotified = true
                    analytics.dispatch(stamp, -1, EventInvoker(21))
                }
                // Counted on both paths, so the ad path reports it back through
                // addPendingOperations(1).
                player.pendingOperationCount++
                if (player.isPlayingAd()) {
                    Diagnostics.warn("ExoPlayerImpl", "seekTo ignored because an ad is playing")
                    // While an ad plays, the seek is dropped, but an update with unchanged
                    // playback info is still posted to the listener owner's app handler.
                    val update = PlaybackUpdate(player.playbackInfo, 0)
                    update.addPendingOperations(1)
                    val owner = player.updateListener.owner
                    owner.appHandler.post(UpdateTask(0, owner, update))
                } else {
                    val info = player.playbackInfo
                    val state = info.state
                    // && binds tighter than ||, so state 3 is always masked to 2, state 4 only
                    // when the timeline is not empty, and any other state keeps its info.
                    val masked = if (state == 3 || state == 4 && !timeline.isEmpty()) player.playbackInfo.withState(2) else info
                    // Read before the masked info is applied, so updatePlaybackInfo receives the
                    // index being left.
                    val previousIndex = player.currentItemIndex()
                    val newInfo = player.maskTimeline(masked, timeline, player.resolvePeriodPosition(timeline, index, 0L))
                    val positionUs = Util.msToUs(0L)
                    // Message 3 carries a SeekTarget for index at 0 µs to the internal handler.
                    player.internals.handler.obtainMessage(3, SeekTarget(timeline, index, positionUs)).send()
                    player.updatePlaybackInfo(newInfo, 0, true, 1, player.positionUsOf(newInfo), previousIndex)
                }
            }
        }
    }

    abstract fun seekToWindow(window: Int, i: Long, force: Boolean)

    /**
     * Moves to the next window under the current repeat and shuffle settings, with repeat mode 1
     * treated as 0. Kind 6 seeks on the LegacyPlayer; other kinds go through seekToWindow and call
     * refreshState wherever no seek happens. With no next window, a current window that is both
     * seekable and dynamic is sought again at the sentinel position.
     */
    fun seekToNext() {
        when (this.kind) {
            6 -> {
                val player = this as LegacyPlayer
                // An empty timeline or a playing ad skips navigation entirely.
                if (!player.currentTimeline().isEmpty() && !player.isPlayingAd()) {
                    val timeline = player.currentTimeline()
                    val nextIndex = if (timeline.isEmpty()) -1 else {
                        val current = player.currentItemIndex()
                        player.checkThread()
                        val repeatMode = player.repeatMode
                        val mode = if (repeatMode == 1) 0 else repeatMode
                        player.checkThread()
                        timeline.nextWindowIndex(current, mode, player.shuffleEnabled)
                    }
                    if (nextIndex != -1) {
                        // The next index is computed again from a freshly read timeline, and the
                        // seek uses this second result.
                        val refreshed = player.currentTimeline()
                        val target = if (refreshed.isEmpty()) -1 else {
                            val current = player.currentItemIndex()
                            player.checkThread()
                            val repeatMode = player.repeatMode
                            val mode = if (repeatMode == 1) 0 else repeatMode
                            player.checkThread()
                            refreshed.nextWindowIndex(current, mode, player.shuffleEnabled)
                        }
                        if (target != -1) {
                            // When the next index equals the current one, the seek passes true as
                            // its last argument instead of false.
                            if (target == player.currentItemIndex()) {
                                player.checkThread()
                                player.seekTo(player.currentItemIndex(), -9223372036854775807L, true)
                            } else {
                                player.checkThread()
                                player.seekTo(target, -9223372036854775807L, false)
                            }
                        }
                    } else if (isCurrentWindowSeekable() && isCurrentWindowDynamic()) {
                        val current = player.currentItemIndex()
                        player.checkThread()
                        player.seekTo(current, -9223372036854775807L, false)
                    }
                }
            }
            else -> {
                val player = this as StreamPlayer
                if (!player.currentTimeline().isEmpty() && !player.isPlayingAd()) {
                    val timeline = player.currentTimeline()
                    val nextIndex = if (timeline.isEmpty()) -1 else {
                        val current = player.currentItemIndex()
                        player.checkThread()
                        val repeatMode = player.repeatMode
                        val mode = if (repeatMode == 1) 0 else repeatMode
                        player.checkThread()
                        timeline.nextWindowIndex(current, mode, player.shuffleEnabled)
                    }
                    if (nextIndex != -1) {
                        val refreshed = player.currentTimeline()
                        val target = if (refreshed.isEmpty()) -1 else {
                            val current = player.currentItemIndex()
                            player.checkThread()
                            val repeatMode = player.repeatMode
                            val mode = if (repeatMode == 1) 0 else repeatMode
                            player.checkThread()
                            refreshed.nextWindowIndex(current, mode, player.shuffleEnabled)
                        }
                        if (target == -1) {
                            refreshState()
                        } else if (target == player.currentItemIndex()) {
                            seekToWindow(player.currentItemIndex(), -9223372036854775807L, true)
                        } else {
                            seekToWindow(target, -9223372036854775807L, false)
                        }
                    } else if (isCurrentWindowSeekable() && isCurrentWindowDynamic()) {
                        seekToWindow(player.currentItemIndex(), -9223372036854775807L, false)
                    } else {
                        refreshState()
                    }
                } else {
                    refreshState()
                }
            }
        }
    }

    /**
     * Adds offsetMs to the current position and clamps the result to [0, duration], skipping the
     * upper bound when duration is the sentinel. Example: position 5000, offset 10000, duration
     * 12000 gives 12000; offset -8000 gives -3000, clamped to 0. The seek stays in the current
     * item.
     */
    fun seekByOffset(command: Int, offsetMs: Long) {
        val player = this as StreamPlayer
        val target = player.currentPosition() + offsetMs
        val duration = player.duration()
        var clamped = if (duration != -9223372036854775807L) Math.min(target, duration) else target
        seekToWindow(player.currentItemIndex(), Math.max(clamped, 0L), false)
    }

    /**
     * Same clamping as seekByOffset, but on a LegacyPlayer with a direct seek after a thread
     * check.
     */
    fun seekRelativeMs(offsetMs: Long) {
        val player = this as LegacyPlayer
        val target = player.currentPosition() + offsetMs
        val duration = player.duration()
        var max = Math.max(if (duration != -9223372036854775807L) Math.min(target, duration) else target, 0L)
        val current = player.currentItemIndex()
        player.checkThread()
        player.seekTo(current, max, false)
    }

    /**
     * Kind 6: for a window that is not seekable or is live, a previous window is used only when
     * the position is at most 3000 ms, and otherwise the current window restarts at 0. A seekable,
     * non-live window jumps straight to the previous window, or stays put if there is none.
     * Example: a live window at 2500 ms with a previous window moves back; at 4000 ms it restarts.
     */
    fun seekToPrevious() {
        val hasPrevious: Int
        when (this.kind) {
            6 -> {
                val player = this as LegacyPlayer
                if (!player.currentTimeline().isEmpty() && !player.isPlayingAd()) {
                    val timeline = player.currentTimeline()
                    val previousIndex = if (timeline.isEmpty()) -1 else {
                        val current = player.currentItemIndex()
                        player.checkThread()
                        val repeatMode = player.repeatMode
                        val mode = if (repeatMode == 1) 0 else repeatMode
                        player.checkThread()
                        timeline.previousWindowIndex(current, mode, player.shuffleEnabled)
                    }
                    hasPrevious = if (previousIndex != -1) 1 else 0
                    if (!isCurrentWindowSeekable() || isCurrentWindowLive()) {
                        if (hasPrevious != 0) {
                            val position = player.currentPosition()
                            player.checkThread()
                            if (position <= 3000L) {
                                val refreshed = player.currentTimeline()
                                val target = if (refreshed.isEmpty()) -1 else {
                                    val current = player.currentItemIndex()
                                    player.checkThread()
                                    val repeatMode = player.repeatMode
                                    val mode = if (repeatMode == 1) 0 else repeatMode
                                    player.checkThread()
                                    refreshed.previousWindowIndex(current, mode, player.shuffleEnabled)
                                }
                                if (target == -1) return
                                if (target == player.currentItemIndex()) {
                                    player.checkThread()
                                    player.seekTo(player.currentItemIndex(), -9223372036854775807L, true)
                                } else {
                                    player.checkThread()
                                    player.seekTo(target, -9223372036854775807L, false)
                                }
                                return
                            }
                        }
                        // Reached with no previous window or past 3000 ms: the current window
                        // restarts at 0.
                        val current = player.currentItemIndex()
                        player.checkThread()
                        player.seekTo(current, 0L, false)
                    } else if (hasPrevious != 0) {
                        val refreshed = player.currentTimeline()
                        val target = if (refreshed.isEmpty()) -1 else {
                            val current = player.currentItemIndex()
                            player.checkThread()
                            val repeatMode = player.repeatMode
                            val mode = if (repeatMode == 1) 0 else repeatMode
                            player.checkThread()
                            refreshed.previousWindowIndex(current, mode, player.shuffleEnabled)
                        }
                        if (target != -1) {
                            if (target == player.currentItemIndex()) {
                                player.checkThread()
                                player.seekTo(player.currentItemIndex(), -9223372036854775807L, true)
                            } else {
                                player.checkThread()
                                player.seekTo(target, -9223372036854775807L, false)
                            }
                        }
                    }
                }
            }
            else -> {
                val player = this as StreamPlayer
                if (!player.currentTimeline().isEmpty() && !player.isPlayingAd()) {
                    val timeline = player.currentTimeline()
                    val previousIndex = if (timeline.isEmpty()) -1 else {
                        val current = player.currentItemIndex()
                        player.checkThread()
                        val repeatMode = player.repeatMode
                        val mode = if (repeatMode == 1) 0 else repeatMode
                        player.checkThread()
                        timeline.previousWindowIndex(current, mode, player.shuffleEnabled)
                    }
                    hasPrevious = if (previousIndex != -1) 1 else 0
                    // The same test in positive form: seekable and not live jumps to the previous
                    // window; otherwise the position is compared with maxSeekToPreviousMs instead
                    // of 3000, and refreshState stands in for every no-op.
                    if (isCurrentWindowSeekable() && !isCurrentWindowLive()) {
                        if (hasPrevious != 0) {
                            val refreshed = player.currentTimeline()
                            val target = if (refreshed.isEmpty()) -1 else {
                                val current = player.currentItemIndex()
                                player.checkThread()
                                val repeatMode = player.repeatMode
                                val mode = if (repeatMode == 1) 0 else repeatMode
                                player.checkThread()
                                refreshed.previousWindowIndex(current, mode, player.shuffleEnabled)
                            }
                            if (target == -1) {
                                refreshState()
                            } else if (target == player.currentItemIndex()) {
                                seekToWindow(player.currentItemIndex(), -9223372036854775807L, true)
                            } else {
                                seekToWindow(target, -9223372036854775807L, false)
                            }
                        } else {
                            refreshState()
                        }
                    } else {
                        if (hasPrevious != 0) {
                            val position = player.currentPosition()
                            player.checkThread()
                            if (position <= player.maxSeekToPreviousMs) {
                                val refreshed = player.currentTimeline()
                                val target = if (refreshed.isEmpty()) -1 else {
                                    val current = player.currentItemIndex()
                                    player.checkThread()
                                    val repeatMode = player.repeatMode
                                    val mode = if (repeatMode == 1) 0 else repeatMode
                                    player.checkThread()
                                    refreshed.previousWindowIndex(current, mode, player.shuffleEnabled)
                                }
                                if (target == -1) {
                                    refreshState()
                                    return
                                }
                                if (target == player.currentItemIndex()) {
                                    seekToWindow(player.currentItemIndex(), -9223372036854775807L, true)
                                    return
                                }
                                seekToWindow(target, -9223372036854775807L, false)
                                return
                            }
                        }
                        // No previous window, or past the threshold: the current window restarts
                        // at 0.
                        seekToWindow(player.currentItemIndex(), 0L, false)
                    }
                } else {
                    refreshState()
                }
            }
        }
    }

    /**
     * Hook that getOrCreateValues runs before storing a new name's list; it does nothing by
     * default.
     */
    open fun onNameAdded(name: String) {
    }

    /**
     * Read-only view of the delegate map's entries; any write through it throws
     * UnsupportedOperationException.
     */
    override fun entries(): Set<Map.Entry<*, *>> {
        return Collections.unmodifiableSet((this.delegate as Map<*, *>).entries)
    }

    /**
     * Hook that addValue and addValues run once per value before it is stored; it does nothing by
     * default.
     */
    open fun onValueAdded(value: String) {
    }

    /**
     * The ad form callbacks need an AdsElement delegate and log under its tag; the fail-to-show,
     * expiry and load-failure logs pass true as the last argument, the others false.
     */
    override fun onAdFormShown(adForm: AdForm) {
        SdkUtils.log((this.delegate as AdsElement).tag, "AdsElement ($adForm) - onAdFormShown", false)
    }

    override fun onAdFormFailToShow(adForm: AdForm, error: AdFormError?) {
        SdkUtils.log((this.delegate as AdsElement).tag, "AdsElement ($adForm) - onAdFormFailToShow - $error", true)
    }

    abstract fun attachSource(session: SessionHandle, failureInfo: CoroutineScope)

    override fun names(): Set<String> {
        return (this.delegate as Map<String, *>).keys
    }

    /**
     * onValueAdded fires before getOrCreateValues, so for a new name the value hook runs before
     * onNameAdded.
     */
    fun addValue(name: String, value: String) {
        onValueAdded(value)
        getOrCreateValues(name).add(value)
    }

    override fun getValues(name: String): List<String>? {
        return (this.delegate as Map<String, List<String>>)[name]
    }

    fun registerStringValues(stringValues: ValueSet) {
        stringValues.forEach(DispatchingLambda(this, 7))
    }

    /**
     * Creates the list first, which fires onNameAdded for a new name, then runs onValueAdded for
     * every value, and only after that adds them all.
     */
    override fun addValues(values: Iterable<String>, name: String) {
        val list = getOrCreateValues(name)
        for (value in values) {
            onValueAdded(value)
        }
        CollectionAccess.addAll(values, list as MutableCollection<String>)
    }

    abstract fun bindConfig(config: ConfigEntry)

    /**
     * Loaded and failed-to-load forms are removed from the element's pendingForms; the shown,
     * fail-to-show and expired callbacks only log.
     */
    override fun onAdFormLoaded(adForm: AdForm) {
        val element = this.delegate as AdsElement
        SdkUtils.log(element.tag, "AdsElement ($adForm) - onAdFormLoaded", false)
        element.pendingForms.remove(adForm)
    }

    override fun onAdFormExpired(adForm: AdForm, error: AdFormError?) {
        SdkUtils.log((this.delegate as AdsElement).tag, "AdsElement ($adForm) - onAdFormExpired - $error", true)
    }

    override fun onAdFormFailToLoad(adForm: AdForm, error: AdFormError?) {
        val element = this.delegate as AdsElement
        SdkUtils.log(element.tag, "AdsElement ($adForm) - onAdFormFailToLoad - $error", true)
        element.pendingForms.remove(adForm)
    }


}
