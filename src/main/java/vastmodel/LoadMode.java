/*
 * Three cache modes; VastAdRequest treats only PartialLoad differently.
 */
package vastmodel;

/** How a VAST ad's media is cached: all before display, streamed, or partly before and the rest after. */
public enum LoadMode {
    FullLoad,
    Stream,
    PartialLoad
}
