// Stand-in for AppMetrica internals (obfuscated names kept): keeps the plugin errors it is told of.
package io.appmetrica.analytics.impl;

import io.appmetrica.analytics.plugins.PluginErrorDetails;

import java.util.ArrayList;
import java.util.List;

public class L0_2 {
    public final List<PluginErrorDetails> errors = new ArrayList<>();

    public static void a(L0_2 owner, PluginErrorDetails details) {
        owner.errors.add(details);
    }
}
