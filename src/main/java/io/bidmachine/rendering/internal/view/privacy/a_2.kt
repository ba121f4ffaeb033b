/*
 * A Button that shows one tinted icon at its right edge. Bitmap icons that are not exactly 24dp
 * square are rescaled, keeping their aspect ratio, to fit inside that square. Any drawable is then
 * mutated and tinted with the privacy icon color before it is attached. Passing null removes the
 * icon.
 */
package io.bidmachine.rendering.internal.view.privacy

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.widget.Button
import com.zentafen.livetilestar.zalnoren.R
import db.DimensionUtils

class a_2(context: Context) : Button(context) {

    fun setActionIcon(drawable: Drawable?) {
        var actionIcon = drawable
        // color resource id of the icon tint
        val iconColor = context.getColor(R.color.privacy_icon_tint)
        actionIcon = actionIcon?.let { origin ->
            var nextDrawable: Drawable = origin
            if (origin is BitmapDrawable) {
                val bitmap = origin.bitmap
                // Only BitmapDrawables are resized; vector or other drawables keep their intrinsic
                // size and are only tinted.
                val iconSizePx = DimensionUtils.dpToPx(context, 24f)
                if (bitmap.width != iconSizePx || bitmap.height != iconSizePx) {
                    // The smaller ratio keeps the bitmap within the square. For example, a 96x48
                    // bitmap with a 72px target gives min(0.75, 1.5) = 0.75 and becomes 72x36.
                    // Smaller bitmaps are scaled up the same way.
                    val scale = minOf(
                        iconSizePx / bitmap.width.toFloat(),
                        iconSizePx / bitmap.height.toFloat()
                    )
                    nextDrawable = BitmapDrawable(
                        context.resources,
                        Bitmap.createScaledBitmap(
                            bitmap,
                            (bitmap.width * scale).toInt(),
                            (bitmap.height * scale).toInt(),
                            true
                        )
                    )
                }
            }
            // mutate() gives this drawable its own state, so the tint does not change other
            // drawables that share the same source resource.
            nextDrawable.mutate()
                .apply { setTint(iconColor) }
        }
        setCompoundDrawablesWithIntrinsicBounds(null, null, actionIcon, null)
    }
}
