/*
 * An immutable value that InternalAd.applyResult stores; both fields are fixed at construction.
 */
package waterfall;

/** What a loaded ad brought: its estimated price and the network's response info. */
public final class AdResult {
    public final double price;
    public final String responseInfo;

    public AdResult(double price, String responseInfo) {
        this.price = price;
        this.responseInfo = responseInfo;
    }
}
