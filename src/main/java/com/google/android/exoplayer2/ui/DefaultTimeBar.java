/*
 * A plain View with two public fields: a scrubber scale that starts at 1, meaning unscaled, and a
 * seek-bounds rectangle that stays all zeros until something sets it.
 */
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

/**
 * The ExoPlayer time bar as far as its scrubber animation goes: the scrubber's scale and the seek area it is
 * drawn in. Written here because the published class keeps both private.
 */
public class DefaultTimeBar extends View {
    public float scrubberScale = 1f;
    public final Rect seekBounds = new Rect();

    public DefaultTimeBar(Context context) {
        super(context);
    }
}
