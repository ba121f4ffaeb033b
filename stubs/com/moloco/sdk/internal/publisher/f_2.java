// Stand-in for Moloco SDK internals (obfuscated names kept): holds the ad unit id of a rewarded ad.
package com.moloco.sdk.internal.publisher;

public class f_2 {
    public String c;
}
