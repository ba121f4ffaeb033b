// Stand-in for AppLovin SDK internals (obfuscated name kept): an ad object passed to b_2.
package com.applovin.impl.sdk.ad;

public class e_2 {
}
