// Stand-in for Moloco SDK: its VAST activity, whose result hook does nothing here.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast;

public class VastActivity {
    public static final Object g = new Object();
    public final Hook f = new Hook();

    public static class Hook {
        public void a() {
        }
    }
}
