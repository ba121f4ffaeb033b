// Stand-in for Moloco SDK internals (obfuscated names kept): a renderer control that ignores the values it is handed.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer;

public class q_2 {
    public void a(boolean flag) {
    }

    public void a() {
    }

    public void b() {
    }

    public void k(Object value) {
    }
}
