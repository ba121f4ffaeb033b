/*
 * Builds an Ad Manager request whose custom targeting holds every entry of the extras map, with
 * keys and values passed unchanged; an empty map gives a request with no targeting.
 */
package gam;

import com.google.android.gms.ads.admanager.AdManagerAdRequest;

import java.util.Map;

/** The GAM request of a waterfall ad: its extras go along as custom targeting. */
final class GamRequests {
    private GamRequests() {
    }

    static AdManagerAdRequest build(Map<String, String> extras) {
        AdManagerAdRequest.Builder builder = new AdManagerAdRequest.Builder();
        for (Map.Entry<String, String> extra : extras.entrySet()) {
            builder.addCustomTargeting(extra.getKey(), extra.getValue());
        }
        return builder.build();
    }
}
