/*
 * One call that returns the factory as a plain object.
 */
package supply;

/**
 * Supplies a media-source factory, built on the first request.
 */
public interface MediaSource {
    Object get();
}
