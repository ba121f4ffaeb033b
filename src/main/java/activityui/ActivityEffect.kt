/*
 * Hides the system bars of the given activity's window while this composable is in the
 * composition, and shows them again when it leaves.
 */
package activityui

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

/** While the ad screen is shown, its activity runs immersive: the system bars are hidden, and shown again after. */
@Composable
fun ActivityEffect(activity: Activity?) {
    // Keyed on the activity: when a new one arrives, the old one's bars are shown first, then the
    // new one's are hidden.
    DisposableEffect(activity) {
        val window = activity?.window
        // A null activity or window leaves the controller null, so nothing is hidden or shown.
        val controller = window?.let { WindowInsetsControllerCompat(it, it.decorView) }
        controller?.hide(WindowInsetsCompat.Type.systemBars())
        onDispose { controller?.show(WindowInsetsCompat.Type.systemBars()) }
    }
}
