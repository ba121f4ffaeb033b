/*
 * A single callback, invoked with the period once it has prepared.
 */
package source;

/**
 * Told when a child period has prepared.
 */
public interface MediaSource {
    void onPrepared(SourceEvent event);
}
