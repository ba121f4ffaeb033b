// Stand-in for InMobi SDK internals (obfuscated names kept): a request-status hook that does nothing here.
package com.inmobi.media;

import com.inmobi.ads.InMobiAdRequestStatus;

public class Ik {
    public static void a(l1_2 owner, Ik value, InMobiAdRequestStatus status) {
    }
}
