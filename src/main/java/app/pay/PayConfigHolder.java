/*
 * Starts a purchase for a pay record. It finds the pay manager, records the pay id in memory and
 * in preferences, and looks up the product id for that pay id. It then posts a dispatch task
 * (selector 1) that carries the manager, the product id and the record.
 */
package app.pay;

import app.device.CommonUtils;
import app.dispatch.DispatchRunnable;

import com.zalnoren.pay.ZalnoRenPayData;
import com.zalnoren.util.debug.ZalnoRenDebug;

import java.util.HashMap;

import locator.ServiceLocator;

/**
 * Takes the pay requests that Unity sends (toPay) and starts them on the pay module.
 */
public final class PayConfigHolder {
    public static void addRecord(PayRecord record) {
        GooglePayManager manager = (GooglePayManager) ServiceLocator.getPayBase();
        // With no manager, nothing is stored or posted.
        if (manager == null) {
            ZalnoRenDebug.LogE("love_more_pay", "pay module is null");
            return;
        }
        // Kept (also across restarts) so the purchase that comes back is matched to this pay id.
        manager.payId = record.payId;
        CommonUtils.putIntPref(record.payId, "NF_pay_id");
        // A null map is treated like a missing entry.
        HashMap<Integer, ZalnoRenPayData> map = ServiceLocator.getPayConfig().payDataMap;
        ZalnoRenPayData data = map == null ? null : map.get(record.payId);
        // An unknown pay id finds no product details and ends as a pay error.
        String productId = data == null ? null : data.mProductId;
        // The task runs later on the task runner, not inside this call.
        ServiceLocator.getTaskRunner().post(new DispatchRunnable(manager, productId, record, 1));
    }
}
