// Stand-in for ironSource Ad Quality SDK internals (obfuscated names kept): the values a reporting callback captured.
package com.ironsource.adqualitysdk.sdk.i;

public class s_2$5 {
    public s_2 this$0;
    public boolean val$ﾒ;
    public String val$ﻐ;
    public boolean val$ｋ;
}
