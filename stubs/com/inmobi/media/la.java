// Stand-in for InMobi SDK internals (obfuscated names kept): context hooks that do nothing here.
package com.inmobi.media;

import android.app.Activity;
import android.content.Context;

public class la {
    public static void a(la owner, gi value, Context context) {
    }

    public static void a(la owner, na_2 value, Activity activity) {
    }

    public static Object d(la owner) {
        return null;
    }
}
