/*
 * Base adapter whose ad value, error, revenue and event-data callbacks do nothing until a subclass
 * overrides them; it also carries a static adCache map and an enabled flag.
 */
package app.analytics2;

import com.zalnoren.ad.data.ZalnoRenAdRevenueData;
import com.zalnoren.adapter.AdapterBase;

import java.util.HashMap;

import org.json.JSONObject;

public abstract class AdListener2 extends AdapterBase {

    public static HashMap adCache;

    public void onAdValue(String placement, double revenue, Object extraInfo) {

    }

    public void onAdError(String message) {

    }


    public boolean enabled;

    public void onAdRevenue(ZalnoRenAdRevenueData data) {
    }

    public void onAdEventData(String eventKey, JSONObject properties) {
    }


}
