// Stand-in for InMobi SDK internals (obfuscated names kept): an image hook that does nothing here.
package com.inmobi.media;

import android.widget.ImageView;

public class yj {
    public static void a(Bj owner, ImageView view, Object image) {
    }
}
