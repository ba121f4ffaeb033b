/*
 * Builds the Ad Manager request for a waterfall unit, carrying the unit's price as custom
 * targeting.
 */
package ads.admob;

import com.google.android.gms.ads.admanager.AdManagerAdRequest;

import io.bidmachine.protobuf.Waterfall;

import java.util.Locale;

/** Builds the Ad Manager request of a waterfall ad unit. */
final class AdRequestBuilder {
    private AdRequestBuilder() {
    }

    /** The unit's price goes out as the "bm_pf" price-floor key the Ad Manager line items target. */
    static AdManagerAdRequest build(Waterfall.Configuration.AdUnit adUnit) {
        // Locale.US keeps a dot as the decimal separator, with two decimals: a price of 1.5 gives
        // "1.50", never "1,50".
        return new AdManagerAdRequest.Builder()
                .addCustomTargeting("bm_pf", String.format(Locale.US, "%.2f", adUnit.getPrice()))
                .build();
    }
}
