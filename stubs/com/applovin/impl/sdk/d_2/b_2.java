// Stand-in for AppLovin SDK internals (obfuscated names kept): consent-dialog callback.
package com.applovin.impl.sdk.d_2;

public interface b_2 {
    void a(a_2 options);
}
