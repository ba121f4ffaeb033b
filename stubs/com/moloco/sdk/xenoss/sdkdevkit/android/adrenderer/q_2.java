// Stand-in for Moloco SDK internals (obfuscated names kept): a renderer control that keeps the values it is handed.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer;

public class q_2 {
    public Boolean flag;
    public Object value;

    public void a(boolean flag) {
        this.flag = flag;
    }

    public void a() {
    }

    public void b() {
    }

    public void k(Object value) {
        this.value = value;
    }
}
