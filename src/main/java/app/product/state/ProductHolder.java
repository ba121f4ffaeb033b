/*
 * Pairs the player that RequestSession.findCurrentPeriod reads with the RequestSession that tracks
 * its periods; both are fixed at construction.
 */
package app.product.state;

import app.product.ProductRequest;
import app.queue.RequestSession;

/** The analytics collector of the media3 copy: the player and its queue tracker. */
public final class ProductHolder {
    public final ProductRequest request;
    public final RequestSession session;

    public ProductHolder(ProductRequest request, RequestSession session) {
        this.request = request;
        this.session = session;
    }
}
