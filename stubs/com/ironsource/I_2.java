// Stand-in for ironSource SDK internals (obfuscated name kept): an argument of E_2.a.
package com.ironsource;

public class I_2 {
}
