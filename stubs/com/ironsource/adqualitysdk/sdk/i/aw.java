// Stand-in for ironSource Ad Quality SDK internals (obfuscated names kept): the SDK's configuration.
package com.ironsource.adqualitysdk.sdk.i;

public class aw {
}
