// Stand-in for Mintegral SDK internals (obfuscated names kept): a back-press callback.
package com.mbridge.msdk.config.activity.backdispatcher;

public interface b_2 {
    void a();
}
