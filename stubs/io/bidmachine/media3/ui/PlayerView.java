// Stand-in for BidMachine's copy of media3: the player view, a plain layout that ignores its artwork.
package io.bidmachine.media3.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.FrameLayout;

public class PlayerView extends FrameLayout {
    public PlayerView(Context context) {
        super(context);
    }

    public static void a(PlayerView view, Bitmap artwork) {
    }
}
