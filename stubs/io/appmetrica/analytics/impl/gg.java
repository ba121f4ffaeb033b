// Stand-in for AppMetrica internals (obfuscated names kept): a hook that does nothing here.
package io.appmetrica.analytics.impl;

public class gg {
    public static void a(hg owner, rg value) {
    }
}
