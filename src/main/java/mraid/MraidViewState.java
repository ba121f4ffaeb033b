/*
 * Enumerates the MRAID view states in declaration order, LOADING first.
 */
package mraid;

/** The MRAID view state. */
public enum MraidViewState {
    LOADING,
    DEFAULT,
    EXPANDED,
    RESIZED,
    HIDDEN
}
