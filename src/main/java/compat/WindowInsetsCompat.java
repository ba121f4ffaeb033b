/*
 * Wraps one platform WindowInsets in an Impl and forwards each getter to it.
 * replaceSystemWindowInsets returns a new wrapper around the platform's replaced copy and leaves
 * this one unchanged. Instances come only from toWindowInsetsCompat or from a replace, since the
 * constructor is private.
 */
package compat;

import android.view.WindowInsets;

/** The platform WindowInsets, wrapped (androidx WindowInsetsCompat role). */
public final class WindowInsetsCompat {
    public final Impl impl;

    private WindowInsetsCompat(WindowInsets insets) {
        impl = new Impl(insets);
    }

    public static WindowInsetsCompat toWindowInsetsCompat(WindowInsets insets) {
        // Every call makes a new wrapper, so two wrappers of the same insets are different
        // objects; ViewCompat therefore compares the platform objects, not the wrappers.
        return new WindowInsetsCompat(insets);
    }

    public WindowInsets toWindowInsets() {
        return impl.insets;
    }

    public int getSystemWindowInsetLeft() {
        return impl.insets.getSystemWindowInsetLeft();
    }

    public int getSystemWindowInsetTop() {
        return impl.insets.getSystemWindowInsetTop();
    }

    public int getSystemWindowInsetRight() {
        return impl.insets.getSystemWindowInsetRight();
    }

    public int getSystemWindowInsetBottom() {
        return impl.insets.getSystemWindowInsetBottom();
    }

    public WindowInsetsCompat replaceSystemWindowInsets(int left, int top, int right, int bottom) {
        return new WindowInsetsCompat(impl.insets.replaceSystemWindowInsets(left, top, right, bottom));
    }

    public static final class Impl {
        final WindowInsets insets;

        Impl(WindowInsets insets) {
            this.insets = insets;
        }

        public boolean isConsumed() {
            return insets.isConsumed();
        }
    }
}
