/*
 * Returns the first product of a purchase; an empty product list throws IndexOutOfBoundsException.
 */
package app.util;

import com.android.billingclient.api.Purchase;

public final class Logger {
    /** The pay module buys one product per purchase. */
    public static String getProductId(Purchase purchase) {
        return purchase.getProducts().get(0);
    }
}
