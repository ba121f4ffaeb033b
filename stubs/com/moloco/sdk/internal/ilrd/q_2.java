// Stand-in for Moloco SDK internals (obfuscated names kept): an impression-revenue record with an optional id link.
package com.moloco.sdk.internal.ilrd;

public class q_2 {
    public Link b;

    public static class Link {
        public String a;
    }
}
