// Stand-in for AppMetrica: details of a plugin error.
package io.appmetrica.analytics.plugins;

public class PluginErrorDetails {
}
