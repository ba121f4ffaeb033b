// Stand-in for Vungle SDK: the image loader's hook, which does nothing here.
package com.vungle.ads.internal.util;

public class ImageLoader {
    public static void a(String url, Object eventData) {
    }
}
