/*
 * Each constant's value is its own name, so keys match only that exact text.
 */
package config;

/**
 * Remote-config and preference keys of the in-app update check, and its flexible-update action.
 */
public final class ConfigKeys {
    public static final String UPDATE_MODE = "UPDATE_MODE";
    public static final String FLEXIBLE_UPDATE = "FLEXIBLE_UPDATE";
}
