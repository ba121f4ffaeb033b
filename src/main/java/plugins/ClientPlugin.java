/*
 * Splits plugin setup into two steps. prepare runs the config function to build a plugin object,
 * and install then attaches that object to a client.
 */
package plugins;

import ads.handlers.ClientInstance;
import fn.UnaryFunction;

/**
 * An HTTP client plugin (Ktor HttpClientPlugin role): prepare builds the plugin from its config block, install
 * hooks the prepared plugin into the client. Plugins are registered and looked up by key.
 */
public interface ClientPlugin {
    Object getKey();

    Object prepare(UnaryFunction configure);

    void install(Object prepared, ClientInstance scope);
}
