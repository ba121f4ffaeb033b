// Stand-in for Moloco SDK internals (obfuscated names kept): an ORTB model holding a nested value.
package com.moloco.sdk.internal.ortb.model;

public class u_2 {
    public final Inner d = new Inner();

    public static class Inner {
        public Object d;
    }
}
