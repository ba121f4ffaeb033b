/*
 * Names the plugin modules; it has a single constant.
 */
package plugin;

/**
 * The plugin modules reached through the plugin dispatcher.
 */
public enum PluginType {
    StarFavorSplash
}
