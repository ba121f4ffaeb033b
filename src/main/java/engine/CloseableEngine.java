/*
 * close is the single call that releases the engine's resources.
 */
package engine;

/** An HTTP engine that holds resources until closed. */
public interface CloseableEngine {
    void close();
}
