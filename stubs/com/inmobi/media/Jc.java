// Stand-in for InMobi SDK internals (obfuscated names kept): native-ad callbacks that do nothing here.
package com.inmobi.media;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiNative;

public class Jc {
    public static void a(Jc owner, AdMetaInfo info, InMobiNative ad) {
    }

    public static void a(Jc owner, lk value, InMobiNative ad) {
    }

    public static void a(Jc owner, InMobiAdRequestStatus status, InMobiNative ad) {
    }
}
