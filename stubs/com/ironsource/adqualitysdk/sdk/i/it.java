// Stand-in for ironSource Ad Quality SDK internals (obfuscated names kept): a task run on the SDK's thread.
package com.ironsource.adqualitysdk.sdk.i;

public abstract class it {
    public abstract void ﻛ();
}
