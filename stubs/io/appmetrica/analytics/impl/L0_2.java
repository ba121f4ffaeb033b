// Stand-in for AppMetrica internals (obfuscated names kept): ignores the plugin errors it is told of.
package io.appmetrica.analytics.impl;

import io.appmetrica.analytics.plugins.PluginErrorDetails;

public class L0_2 {
    public static void a(L0_2 owner, PluginErrorDetails details) {
    }
}
