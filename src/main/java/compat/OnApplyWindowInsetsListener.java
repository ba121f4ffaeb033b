/*
 * A single callback that takes a view with its wrapped insets and returns wrapped insets.
 */
package compat;

import android.view.View;

/** Receives a view's window insets (androidx OnApplyWindowInsetsListener role). */
public interface OnApplyWindowInsetsListener {
    WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets);
}
