// Stand-in for ironSource SDK internals (obfuscated names kept): a controller whose nested hook does nothing here.
package com.ironsource.sdk.controller;

public class v_2 {
    public static class s_2 {
        public static void c(s_2 owner, boolean flag, String value) {
        }
    }
}
