// Stand-in for AppLovin SDK internals (obfuscated name kept): a value passed to sdk.ad.b_2.
package com.applovin.impl;

public class j5 {
}
