/*
 * A one-method interface: release frees whatever resource the implementer holds.
 */
package resources;

/** A resource a media period releases when it is released (the extractor). */
public interface ResourceReleaser {
    void release();
}
