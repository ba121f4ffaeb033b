/*
 * Tears down a rendered view so that it can be dropped.
 */
package viewutil;

import android.view.View;
import android.webkit.WebView;

import codec.Codec;

public final class Views {
    /** Takes a view out of its parent and destroys a WebView; anything else (or null) is left alone. */
    public static void release(Object target) {
        if (target instanceof View) {
            Codec.removeFromParent((View) target);
        }
        // WebView extends View, so a WebView passes both checks: it is detached from its parent
        // first and destroyed after that.
        if (target instanceof WebView) {
            ((WebView) target).destroy();
        }
    }
}
