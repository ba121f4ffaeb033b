/*
 * Pauses or resumes the MediaPlayer held in the view's j field, as the selector decides. Selector
 * 2 pauses a playing player; any other value starts a stopped one. The player is read when the
 * task runs, so a player cleared in the meantime makes the task do nothing.
 */
package views;

import android.media.MediaPlayer;

import io.bidmachine.nativead.view.MediaView;

/** Acts on the MediaView's visibility check, on the main thread: 2 hidden (pause), 3 on screen (play on). */
public final class ViewCheckRunnable implements Runnable {
    public final MediaView view;
    public final int selector;

    public ViewCheckRunnable(MediaView view, int selector) {
        this.view = view;
        this.selector = selector;
    }

    @Override
    public void run() {
        MediaPlayer player = view.j;
        if (player == null) {
            return;
        }
        switch (selector) {
            case 2:
                if (player.isPlaying()) {
                    player.pause();
                }
                return;
            default:
                // e() says the player is prepared, u that playback is over.
                if (!player.isPlaying() && view.e() && !view.u) {
                    player.start();
                }
                return;
        }
    }
}
