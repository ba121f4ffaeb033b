// Stand-in for Moloco SDK internals (obfuscated names kept): holds a getter that yields nothing here.
package com.moloco.sdk.internal;

public class e_2 {
    public final Getter a = new Getter();

    public static class Getter {
        public Object j() {
            return null;
        }
    }
}
