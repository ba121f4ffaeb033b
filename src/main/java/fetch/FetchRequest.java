/*
 * An immutable request that names, by key, the loader it refers to.
 */
package fetch;

/** A media preload request, by the key its loader is registered under. */
public final class FetchRequest {
    public final String key;

    public FetchRequest(String key) {
        this.key = key;
    }
}
