// Stand-in for ironSource Ad Quality SDK internals (obfuscated names kept): a nested callback that links to its outer one.
package com.ironsource.adqualitysdk.sdk.i;

public class s_2$5$2 {
    public s_2$5 this$1;
}
