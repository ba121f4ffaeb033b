// Stand-in for Moloco SDK internals (obfuscated names kept): a renderer holding a state it can update.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal;

public class O_2 {
    public final State i = new State();

    public static class State {
        public Object value;
        public boolean flag;

        public void update(Object value, boolean flag) {
            this.value = value;
            this.flag = flag;
        }
    }
}
