/*
 * A single callback, with no arguments, fired once an ad has loaded.
 */
package adload;

/**
 * Told when an ad has loaded.
 */
public interface AdLoadListener {
    void onAdLoaded();
}
