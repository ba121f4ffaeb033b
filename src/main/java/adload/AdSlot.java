/*
 * Wraps the string id under which a loaded ad is cached.
 */
package adload;

/**
 * A place an ad is loaded for; its id keys the loaded ad in the cache.
 */
public final class AdSlot {
    public final String id;

    public AdSlot(String id) {
        this.id = id;
    }
}
