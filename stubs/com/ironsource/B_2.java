// Stand-in for ironSource SDK internals (obfuscated name kept): a result value of E_2.a.
package com.ironsource;

public class B_2 {
}
