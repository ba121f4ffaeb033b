package plugins;

import named.NamedFactory;

/** Attribute keys of the HTTP client. */
public final class PluginKeys {
    // The map of installed plugins, by plugin key (Ktor's PLUGIN_INSTALLED_LIST).
    public static final Object INSTALLED = NamedFactory.create("ApplicationPluginRegistry");
}
