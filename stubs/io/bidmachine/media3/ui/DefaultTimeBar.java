// Stand-in for BidMachine's copy of media3: the time bar, a plain View with its scrubber scale and seek area.
package io.bidmachine.media3.ui;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

public class DefaultTimeBar extends View {
    public float scrubberScale;
    public final Rect seekBounds = new Rect();

    public DefaultTimeBar(Context context) {
        super(context);
    }
}
