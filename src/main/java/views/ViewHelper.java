/*
 * A static forwarder: removeFromParent hands the view unchanged to Codec.removeFromParent.
 */
package views;

import android.view.View;

import codec.Codec;

/** View helpers. */
public final class ViewHelper {
    // Does nothing for a view without a ViewGroup parent.
    public static void removeFromParent(View view) {
        Codec.removeFromParent(view);
    }
}
