/*
 * close only sets a volatile flag, so other threads see the closed state at once, and repeated
 * closes have the same effect.
 */
package engine;

/** The Android HTTP engine (Ktor Android engine role), built from its config; closed with its client. */
public final class Engine implements CloseableEngine {
    public final EngineConfig config;
    public volatile boolean closed;

    public Engine(EngineConfig config) {
        this.config = config;
    }

    @Override
    public void close() {
        closed = true;
    }
}
