/*
 * release accepts any instance, null included, ignores it and returns at once, so repeated calls
 * change nothing.
 */
package deinit;

/** The ad SDK's deinitializer (TaskRunnable case 27); no SDK state is held here, so there is nothing to release. */
public final class Deinitializer {
    public static void release(Deinitializer deinitializer) {
    }
}
