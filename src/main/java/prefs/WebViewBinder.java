/*
 * Gives static access to one private SharedPreferences file under a fixed name for any Context,
 * and the class cannot be instantiated.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

/** The ad SDK's own private preferences. */
public final class WebViewBinder {
    private WebViewBinder() {
    }

    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("bidmachine", Context.MODE_PRIVATE);
    }
}
