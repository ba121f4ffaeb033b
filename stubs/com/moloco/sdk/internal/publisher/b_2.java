// Stand-in for Moloco SDK internals (obfuscated names kept): the internal ad-show listener.
package com.moloco.sdk.internal.publisher;

import com.moloco.sdk.internal.s_2;
import com.moloco.sdk.publisher.MolocoAd;

public interface b_2 {
    void a(s_2 error);

    void c(MolocoAd ad);

    void d(MolocoAd ad);
}
