// Stand-in for AppLovin SDK internals (obfuscated name kept): a value passed to g1_2.
package com.applovin.impl;

public class h1_2 {
}
