/*
 * Has a single abstract method, so a lambda can implement it.
 */
package links;

/** Opens a URL. */
public interface UrlHandler {
    void openUrl(String url);
}
