package viewutil;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;

public final class Views {
    /** Takes a view out of its parent and destroys a WebView; anything else (or null) is left alone. */
    public static void release(Object target) {
        if (target instanceof View) {
            ViewParent parent = ((View) target).getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView((View) target);
            }
        }
        if (target instanceof WebView) {
            ((WebView) target).destroy();
        }
    }
}
