/*
 * Both helpers unwrap the insets, run the platform View call, and wrap the result again only when
 * the platform returns a different object; an unchanged result keeps the caller's wrapper.
 */
package compat;

import android.view.View;
import android.view.WindowInsets;

/** Window-insets helpers (androidx ViewCompat): the platform calls, with the insets wrapped. */
public final class ViewCompat {
    public static WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        WindowInsets platform = insets.toWindowInsets();
        WindowInsets result = view.onApplyWindowInsets(platform);
        return result == platform ? insets : WindowInsetsCompat.toWindowInsetsCompat(result);
    }

    public static WindowInsetsCompat dispatchApplyWindowInsets(View view, WindowInsetsCompat insets) {
        WindowInsets platform = insets.toWindowInsets();
        WindowInsets result = view.dispatchApplyWindowInsets(platform);
        // The platform's dispatch method also passes the insets down to a view group's children,
        // while onApplyWindowInsets acts on the one view only.
        return result == platform ? insets : WindowInsetsCompat.toWindowInsetsCompat(result);
    }
}
