/*
 * Holds a tagged, thread-safe queue of ad phases, a loading flag, a LoadState whose result can be
 * set only once, and the listener to notify.
 */
package phases;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;

/** Loads the phases of a rendering ad and tells its listener once, when every phase has loaded. */
public final class PhaseLoader {
    public final String tag;
    public final ConcurrentLinkedQueue<AdPhase> phases = new ConcurrentLinkedQueue<>();
    public final LoadState loadState = new LoadState();
    public final Listener listener;
    /**
     * Starts true, and only finishLoading clears it; volatile so other threads read the latest
     * value.
     */
    public volatile boolean loading = true;

    public PhaseLoader(String tag, Listener listener) {
        this.tag = tag;
        this.listener = listener;
    }

    public void finishLoading() {
        loading = false;
    }

    /** The loader's outcome; only the first completion counts. */
    public static final class LoadState {
        private final AtomicBoolean completed = new AtomicBoolean();
        public volatile boolean loaded;

        public boolean tryComplete(boolean loaded) {
            // compareAndSet lets exactly one caller win even when threads race. A later
            // tryComplete(false) after tryComplete(true) returns false and leaves loaded true.
            if (!completed.compareAndSet(false, true)) {
                return false;
            }
            this.loaded = loaded;
            return true;
        }
    }

    /** Told when all phases have loaded. */
    public interface Listener {
        void onLoaded(PhaseLoader loader);
    }
}
