// Stand-in for AppMetrica internals (obfuscated name kept): a value passed to gg and hg.
package io.appmetrica.analytics.impl;

public class rg {
}
