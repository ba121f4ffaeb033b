/*
 * Immutable holder of one image URL, set once at construction.
 */
package requests;

/** One image an ad-image session loads. */
public final class ImageRequest {
    public final String url;

    public ImageRequest(String url) {
        this.url = url;
    }
}
