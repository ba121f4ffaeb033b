package config;

/**
 * A configuration item bound to an ad player.
 */
public class ConfigEntry {
}
