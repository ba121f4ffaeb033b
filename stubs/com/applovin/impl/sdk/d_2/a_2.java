// Stand-in for AppLovin SDK internals (obfuscated name kept): consent-dialog options.
package com.applovin.impl.sdk.d_2;

public class a_2 {
}
