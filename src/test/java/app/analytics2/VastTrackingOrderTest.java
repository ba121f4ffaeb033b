/*
 * Checks that the media view tracking task reports VAST playback events in order. A fake player,
 * always playing a 1000 ms clip, is attached to a real view in a visible, focused activity. The
 * test moves the player's position between runs of the task and compares the events the view
 * recorded.
 */
package app.analytics2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Looper;

import io.bidmachine.nativead.view.MediaView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import vast.core.VastEventType;

@RunWith(RobolectricTestRunner.class)
public class VastTrackingOrderTest {
    /**
     * Playing state and duration are fixed, so the only input that changes between ticks is
     * position, which the test sets directly.
     */
    static final class PlayingPlayer extends MediaPlayer {
        int position;

        @Override
        public boolean isPlaying() {
            return true;
        }

        @Override
        public int getDuration() {
            return 1000;
        }

        @Override
        public int getCurrentPosition() {
            return position;
        }
    }

    @Test
    public void quartilesAreTrackedInOrderOnePerTick() {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        MediaView view = new MediaView(controller.get());
        controller.get().setContentView(view);
        // Making the activity visible with window focus, then draining the looper, gives the view
        // a laid-out, focused window before tracking starts.
        controller.visible().windowFocusChanged(true);
        shadowOf(Looper.getMainLooper()).idle();
        PlayingPlayer player = new PlayingPlayer();
        view.j = player;
        view.prepared = true;
        MediaViewTrackingTask task = new MediaViewTrackingTask(view, 1);

        // At position 0 the first run records only start.
        task.run();
        // 80% passes three thresholds at once; they still come one per tick, in order, and none twice.
        player.position = 800;
        // There are four runs for three pending quartiles: the extra run must add nothing, which
        // checks that no event repeats.
        for (int i = 0; i < 4; i++) {
            task.run();
        }

        assertEquals(Arrays.asList(VastEventType.start, VastEventType.firstQuartile, VastEventType.midpoint,
                VastEventType.thirdQuartile), view.events);
    }
}
