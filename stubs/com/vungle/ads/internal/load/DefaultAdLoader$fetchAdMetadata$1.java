// Stand-in for Vungle SDK: the loader's metadata-fetch failure hook, which does nothing here.
package com.vungle.ads.internal.load;

public class DefaultAdLoader$fetchAdMetadata$1 {
    public static void a(DefaultAdLoader loader, Throwable error) {
    }
}
