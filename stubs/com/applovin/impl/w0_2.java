// Stand-in for AppLovin SDK internals (obfuscated name kept): a value passed to a1_2.
package com.applovin.impl;

public class w0_2 {
}
