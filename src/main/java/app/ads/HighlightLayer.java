/*
 * Holds a ripple's bounded flag, its ValueHolder and an animated alpha.
 */
package app.ads;

import animation.AnimatedValue;
import state.ValueHolder;

/**
 * The state layer a ripple draws (Compose StateLayer): whether it is bounded, the holder of its alpha settings, and the
 * alpha the fades animate, starting at 0.
 */
public final class HighlightLayer {
    public final boolean bounded;
    public final ValueHolder holder;
    /**
     * Declared as Object but always an AnimatedValue starting at 0, so readers cast it before
     * animating.
     */
    public final Object animatedAlpha = new AnimatedValue(0f);

    public HighlightLayer(boolean bounded, ValueHolder holder) {
        this.bounded = bounded;
        this.holder = holder;
    }
}
