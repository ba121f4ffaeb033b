/*
 * Ordinals follow declaration order: FullLoad 0, PartialLoad 1, StreamLoad 2.
 */
package iab;

/** How much of an MRAID ad is loaded before it counts as loaded. */
public enum CacheControl {
    FullLoad, PartialLoad, StreamLoad
}
