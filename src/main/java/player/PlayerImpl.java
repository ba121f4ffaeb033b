/*
 * Holds the application-thread state of a player: its current PlaybackState, playlist entries,
 * renderer targets and a listener set bound to the application looper. Renderer messages are built
 * here and posted to the playback handler, so targets receive them on the playback thread.
 * updatePlaybackInfo swaps in a new state and flushes the queued listener events.
 * verifyApplicationThread throws for callers on any other looper.
 */
package player;

import android.os.Handler;
import android.os.Looper;

import androidx.media3.common.Player;
import androidx.media3.common.util.Clock;
import androidx.media3.common.util.ListenerSet;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import media.Period;

/** The application-thread side of the player (media3 ExoPlayerImpl): its state, listeners and renderers. */
public class PlayerImpl {
    public final Looper applicationLooper;
    public final ListenerSet<Player.Listener> listeners;
    /** Renderer targets and their track types (1 audio, 2 video). */
    public final Map<PlayerMessage.Target, Integer> renderers = new LinkedHashMap<>();
    public final PlayerInternal internal = new PlayerInternal();
    public final Handler playbackHandler;
    public final List<MediaSourceHolder> mediaSourceHolders = new ArrayList<>();
    public final Period period = new Period();
    public PlaybackState playbackInfo;
    public int pendingOperationAcks;
    public boolean pendingDiscontinuity;
    public int pendingDiscontinuityReason;
    public int maskingWindowIndex = -1;
    public long maskingWindowPositionMs;

    public PlayerImpl(Looper applicationLooper, Handler playbackHandler, PlaybackState playbackInfo) {
        this.applicationLooper = applicationLooper;
        this.playbackHandler = playbackHandler;
        this.playbackInfo = playbackInfo;
        // The iteration-finished callback does nothing, so no aggregate per-batch callback fires
        // after flushEvents.
        this.listeners = new ListenerSet<>(applicationLooper, Clock.DEFAULT, (listener, flags) -> { });
    }

    public void verifyApplicationThread() {
        // Loopers are compared by identity. A thread with no looper gets null and also throws.
        if (Looper.myLooper() != applicationLooper) {
            throw new IllegalStateException("Player is accessed on the wrong thread.");
        }
    }

    /** Sends the message to every renderer of the track type, delivered on the playback thread. */
    public void sendRendererMessage(int trackType, int messageType, Object payload) {
        for (Map.Entry<PlayerMessage.Target, Integer> renderer : renderers.entrySet()) {
            // The Integer value unboxes for ==. With trackType 1, only renderers registered as
            // audio get a message, one post for each.
            if (renderer.getValue() == trackType) {
                PlayerMessage message = new PlayerMessage(renderer.getKey(), messageType, payload);
                // The message is posted rather than run, so each renderer receives it later on the
                // playback thread, in posting order.
                playbackHandler.post(new com.unity3d.services.ads.a_2(20, internal, message));
            }
        }
    }

    /** Publishes new playback info; a position discontinuity is reported to the listeners. */
    @SuppressWarnings("deprecation")
    public void updatePlaybackInfo(PlaybackState info, int timelineChangeReason, boolean positionDiscontinuity,
                                   int discontinuityReason, long discontinuityWindowStartPositionUs,
                                   int oldMaskingWindowIndex, boolean repeatCurrentMediaItem) {
        playbackInfo = info;
        // Only a position discontinuity queues an event here, and the listener receives just the
        // reason.
        if (positionDiscontinuity) {
            listeners.queueEvent(Player.EVENT_POSITION_DISCONTINUITY,
                    listener -> listener.onPositionDiscontinuity(discontinuityReason));
        }
        // flushEvents delivers everything queued so far, including events queued by earlier
        // callers.
        listeners.flushEvents();
    }
}
