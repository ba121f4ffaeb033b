/*
 * Holds one shared LoadErrorAction instance, so every caller gets the same object.
 */
package loader;

import loading.LoadErrorAction;

public final class ChunkLoader {
    /** Give up the load without retrying (media3 Loader.DONT_RETRY). */
    public static final LoadErrorAction errorAction = new LoadErrorAction();
}
