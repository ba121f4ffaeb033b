package views;

import android.view.View;
import android.view.ViewGroup;

/** View helpers. */
public final class ViewHelper {
    // Does nothing for a view without a ViewGroup parent.
    public static void removeFromParent(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
