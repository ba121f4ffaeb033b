// Stand-in for AppLovin SDK internals (obfuscated names kept): ignores the consent-dialog options it is handed.
package com.applovin.impl.sdk;

import com.applovin.impl.sdk.d_2.a_2;

public class e_2 {
    public static void d(e_2 owner, a_2 options) {
    }
}
