/*
 * Carries one ProductHolder as given, so a dispatched task reaches its player and queue tracker.
 */
package app.product;

import app.product.state.ProductHolder;

/** Hands a new media3 period queue to the analytics collector (DispatchRunnable case 12). */
public final class ProductSession {
    public final ProductHolder holder;

    public ProductSession(ProductHolder holder) {
        this.holder = holder;
    }
}
