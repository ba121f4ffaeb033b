/*
 * Runs one periodic job per instance, chosen by type. For an AnalyticsEventDispatcher, each
 * unpaused tick sends at most one queued bundle. It then feeds the time since the last tick, minus
 * any pause offset, to the duration and elapsed-time configs. For a MediaView, it checks
 * visibility and posts a ViewCheckRunnable with argument 2 when the view is hidden or unfocused.
 * When the view is visible, it turns MediaPlayer progress into start and quartile events and then
 * posts one with argument 3. Failures in the view branch end in a call to the view's b().
 */
package app.analytics2;

import events.TrackingEvent;
import util.DebugLog;
import util.MainThreadDispatcher;
import constants.AnalyticsKeys;
import views.ViewCheckRunnable;
import vast.core.VastEventType;

import android.graphics.Rect;
import android.media.MediaPlayer;
import android.view.View;

import com.zalnoren.util.ZalnoRenBundle;

import io.bidmachine.nativead.view.MediaView;

import java.util.TimerTask;

// Type 0 drives the analytics dispatcher; any other type tracks MediaView playback progress.
public final class MediaViewTrackingTask extends TimerTask {
    public final Object target;
    public final int type;

    public MediaViewTrackingTask(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                AnalyticsEventDispatcher analyticsEventDispatcher = (AnalyticsEventDispatcher) target;
                // While paused, lastUpdateTime is left unchanged, so the first tick after resuming
                // covers the pause unless pauseOffset holds its length.
                if (!analyticsEventDispatcher.paused) {
                    long now = System.currentTimeMillis();
                    // Example: a last update at 10000, now at 11000 and a pauseOffset of 200 give
                    // a dt of 800.
                    long dt = (now - analyticsEventDispatcher.lastUpdateTime) - analyticsEventDispatcher.pauseOffset;
                    // At most one queued bundle is sent per tick, oldest first, and only once the
                    // dispatcher reports ready.
                    if (analyticsEventDispatcher.isReady() && !analyticsEventDispatcher.dispatching && !analyticsEventDispatcher.pendingBundles.isEmpty()) {
                        analyticsEventDispatcher.dispatching = true;
                        ZalnoRenBundle bundle = (ZalnoRenBundle) analyticsEventDispatcher.pendingBundles.get(0);
                        analyticsEventDispatcher.pendingBundles.remove(bundle);
                        AnalyticsEventDispatcher.dispatchBundle(bundle);
                        analyticsEventDispatcher.dispatching = false;
                    }
                    // Both time keys get the same interval; now also serves as the time limit for
                    // TimeType 102 configs, and revenue 0 is what any expression gate sees.
                    analyticsEventDispatcher.processEvents(AnalyticsKeys.DURATION_EVENT, dt, now, 0.0d);
                    analyticsEventDispatcher.processEvents(AnalyticsKeys.ELAPSED_TIME_EVENT, dt, now, 0.0d);
                    // Clearing the offset and moving lastUpdateTime forward make the next tick
                    // measure only its own interval.
                    analyticsEventDispatcher.pauseOffset = 0;
                    analyticsEventDispatcher.lastUpdateTime = now;
                    return;
                }
                return;
            default:
                try {
                    if (((MediaView) target).u) {
                        ((MediaView) target).b();
                    } else {
                        View view = (MediaView) target;
                        boolean globalVisibleRect = view.getGlobalVisibleRect(new Rect());
                        boolean shown = view.isShown();
                        boolean hasWindowFocus = view.hasWindowFocus();
                        // All three checks must pass for the view to count as visible; otherwise
                        // progress is not read on this tick.
                        if (!(globalVisibleRect && shown && hasWindowFocus)) {
                            MainThreadDispatcher.post(new ViewCheckRunnable((MediaView) target, 2));
                        } else {
                            // Calls on the MediaPlayer can throw IllegalStateException; that case
                            // is caught and calls b() on the view.
                            try {
                                MediaPlayer mediaPlayer = ((MediaView) target).j;
                                // Progress is read only when a player is present, e() is true and
                                // u is false; the on-screen post below happens in every case.
                                if (!(mediaPlayer == null || !((MediaView) target).e() || ((MediaView) target).u)) {
                                    if (mediaPlayer.isPlaying()) {
                                        // w is filled from the player duration once and then
                                        // reused; if the duration is 0, w stays 0 and the division
                                        // is skipped.
                                        if (((MediaView) target).w == 0) {
                                            ((MediaView) target).w = mediaPlayer.getDuration();
                                        }
                                        if (((MediaView) target).w != 0) {
                                            // Example: position 7500 with a w of 30000 gives 25.
                                            // With x at 1, 25 meets 25, so firstQuartile is sent
                                            // and x becomes 2. Only one step is taken per tick,
                                            // even if playback jumped further.
                                            int percentage = (mediaPlayer.getCurrentPosition() * 100) / ((MediaView) target).w;
                                            // Each quartile (0, 25, 50, 75 percent) is reported once
                                            if (percentage >= ((MediaView) target).x * 25) {
                                                if (((MediaView) target).x != 0) {
                                                    if (((MediaView) target).x != 1) {
                                                        if (((MediaView) target).x != 2) {
                                                            if (((MediaView) target).x == 3) {
                                                                DebugLog.debug(new TrackingEvent(percentage, 10));
                                                                ((MediaView) target).h(VastEventType.thirdQuartile);
                                                            }
                                                        } else {
                                                            DebugLog.debug(new TrackingEvent(percentage, 9));
                                                            ((MediaView) target).h(VastEventType.midpoint);
                                                        }
                                                    } else {
                                                        DebugLog.debug(new TrackingEvent(percentage, 8));
                                                        ((MediaView) target).h(VastEventType.firstQuartile);
                                                    }
                                                } else {
                                                    DebugLog.debug(new TrackingEvent(percentage, 7));
                                                    ((MediaView) target).h(VastEventType.start);
                                                }
                                                ((MediaView) target).x++;
                                            }
                                        }
                                    }
                                }
                                DebugLog.info("MediaView is on screen");
                                // Posted on every tick the view is visible, after any progress
                                // event.
                                MainThreadDispatcher.post(new ViewCheckRunnable((MediaView) target, 3));
                            } catch (IllegalStateException e10) {
                                ((MediaView) target).b();
                            }
                        }
                    }
                } catch (Throwable e11) {
                    // Any other Throwable in this branch also leads to a call to b().
                    MediaView mediaView = (MediaView) target;
                    mediaView.b();
                }
        }
    }
}
