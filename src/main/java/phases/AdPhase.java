/*
 * Models one ad phase: attach stores the view and container it renders into, and State records
 * whether it has loaded.
 */
package phases;

import io.bidmachine.rendering.internal.view.f_2;

/** One phase of a rendering ad (e.g. its placeholder): attached to the ad view, it loads and reports to its listener. */
public final class AdPhase {
    public final State state = new State();
    public Object loadListener;
    public f_2 view;
    public f_2 container;

    public void attach(f_2 view, f_2 container) {
        this.view = view;
        this.container = container;
    }

    /** The phase's load state. */
    public static final class State {
        /**
         * Volatile, so a load that finishes on one thread is seen by isLoaded on another.
         */
        public volatile boolean loaded;

        public boolean isLoaded() {
            return loaded;
        }
    }
}
