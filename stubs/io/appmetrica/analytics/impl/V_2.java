// Stand-in for AppMetrica internals (obfuscated name kept): a value passed to Eb_2.
package io.appmetrica.analytics.impl;

public class V_2 {
}
