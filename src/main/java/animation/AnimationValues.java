/*
 * Holds the alpha and the X and Y translation at one end of an appearance animation.
 */
package animation;

import android.view.View;

/** One end of an appearance animation: alpha and translation. */
public final class AnimationValues {
    public final float alpha;
    public final float translationX;
    public final float translationY;

    public AnimationValues(float alpha, float translationX, float translationY) {
        this.alpha = alpha;
        this.translationX = translationX;
        this.translationY = translationY;
    }

    // The view's current values.
    public AnimationValues(View view) {
        // Takes a snapshot of what the view shows now, so an animation can start from its current
        // state rather than from fixed values.
        this(view.getAlpha(), view.getTranslationX(), view.getTranslationY());
    }
}
