/*
 * Applies each animation frame's float value to a target chosen by kind. Kinds 0 and 1 set the
 * scrubber scale on two different time bar classes and redraw only their seek bounds. Any other
 * kind sets a drawable's alpha.
 */
package app.animation

import android.animation.ValueAnimator
import android.graphics.drawable.Drawable

import com.google.android.exoplayer2.ui.DefaultTimeBar

class ViewAnimationListener(
        @JvmField val target: Any,
        @JvmField val kind: Int
) : ValueAnimator.AnimatorUpdateListener {

        override fun onAnimationUpdate(animator: ValueAnimator) {
                when (kind) {
                        0 -> {
                                val tb = target as DefaultTimeBar
                                tb.scrubberScale = animator.animatedValue as Float
                                tb.invalidate(tb.seekBounds)
                        }
                        1 -> {
                                val tb = target as io.bidmachine.media3.ui.DefaultTimeBar
                                tb.scrubberScale = animator.animatedValue as Float
                                tb.invalidate(tb.seekBounds)
                        }
                        else -> {
                                val drawable = target as Drawable
                                // The fraction is scaled to 0–255 and rounded to the nearest whole
                                // number: 0.5 gives 128.0, so 128, and 1.0 gives 255.5, so 255.
                                drawable.alpha = (animator.animatedValue as Float * 255f + 0.5f).toInt()
                        }
                }
        }
}
