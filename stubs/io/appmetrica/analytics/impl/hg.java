// Stand-in for AppMetrica internals (obfuscated names kept): an error hook that does nothing here.
package io.appmetrica.analytics.impl;

public class hg {
    public static void b(rg value, Throwable error) {
    }
}
