/*
 * One method: open receives the URL text and returns nothing.
 */
package core;

/** Opens a link outside the app (the browser). */
public interface ExternalLinkHandler {
    void open(String url);
}
