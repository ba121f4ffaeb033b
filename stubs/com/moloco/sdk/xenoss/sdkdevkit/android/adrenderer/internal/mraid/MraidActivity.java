// Stand-in for Moloco SDK: its MRAID activity, whose result hook does nothing here.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid;

public class MraidActivity {
    public final Hook i_2 = new Hook();

    public static class Hook {
        public void a() {
        }
    }
}
