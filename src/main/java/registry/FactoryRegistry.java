package registry;

/**
 * The factories ConfigManager kind 2 is built with.
 */
public interface FactoryRegistry {
}
