// Stand-in for InMobi SDK internals (obfuscated names kept): a view hook that does nothing here.
package com.inmobi.media;

import android.view.ViewGroup;

public class A3_2 {
    public static void a(A3_2 owner, ViewGroup container, Ao value) {
    }
}
