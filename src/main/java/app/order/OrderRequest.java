/*
 * An immutable value that pairs the ids of one paid order (app order, SDK order, product) with the
 * database holder that stores it. All fields are set once in the constructor.
 */
package app.order;

import app.love.query.DatabaseHolder;

/**
 * A paid order to store in love_pay_data (OrderSubmitTask); kind is the R8 selector of the holder.
 */
public final class OrderRequest {
    public final DatabaseHolder holder;
    public final String orderId;
    public final String sdkOrderId;
    public final String productId;
    public final int kind;

    public OrderRequest(DatabaseHolder holder, String orderId, String sdkOrderId, String productId, int kind) {
        this.holder = holder;
        this.orderId = orderId;
        this.sdkOrderId = sdkOrderId;
        this.productId = productId;
        this.kind = kind;
    }
}
