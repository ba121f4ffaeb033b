// Stand-in for ironSource Ad Quality SDK internals (obfuscated names kept): a wrapper the SDK builds around its state.
package com.ironsource.adqualitysdk.sdk.i;

public class go {
    public final Object state;

    public go(Object state) {
        this.state = state;
    }
}
