// Stand-in for AppMetrica internals (obfuscated names kept): a hook that does nothing here.
package io.appmetrica.analytics.impl;

public class Eb_2 {
    public static void a(Eb_2 owner, V_2 value) {
    }
}
