// Stand-in for Moloco SDK internals (obfuscated names kept): a renderer holding a state whose updates are ignored.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal;

public class O_2 {
    public final State i = new State();

    public static class State {
        public void update(Object value, boolean flag) {
        }
    }
}
