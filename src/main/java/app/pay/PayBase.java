/*
 * Holds the product registry shared by pay adapters. registerProduct indexes pay records by
 * product id, and findPayData maps a purchased product id back to its record, using the pay id
 * only when several records share that product.
 */
package app.pay;

import configsource.ConfigSource;

import com.zalnoren.adapter.AdapterBase;
import com.zalnoren.pay.ZalnoRenPayData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class PayBase extends AdapterBase {
    public HashMap payDataByKey;
    public HashMap productLists;
    public ConfigSource pushTarget;

    public final void registerProduct(String productId, ZalnoRenPayData payData) {
        if (payDataByKey == null) {
            payDataByKey = new HashMap();
        }

        if (productLists == null) {
            productLists = new HashMap();
        }

        // One entry per pay id and product id pair
        String key = payData.mPayId + "_" + productId;
        // Duplicate pairs are ignored, e.g. pay id 3 with product "gem_1" gives key "3_gem_1" and
        // is stored only once.
        if (!payDataByKey.containsKey(key)) {
            payDataByKey.put(key, payData);
            List<ZalnoRenPayData> list;
            if (productLists.containsKey(productId)) {
                list = (List<ZalnoRenPayData>) productLists.get(productId);
                if (list != null) {
                    list.add(payData);
                }
            } else {
                list = new ArrayList();
                list.add(payData);
                productLists.put(productId, list);
            }
        }

    }

    /**
     * Returns the single record for a product without checking payId. With several records, the
     * one whose mPayId equals payId wins; otherwise it returns null.
     */
    public final ZalnoRenPayData findPayData(int payId, String productId) {
        List list = null;
        if (productLists != null && productLists.containsKey(productId)) {
            list = (List) productLists.get(productId);
        }

        if (list != null) {
            if (list.size() == 1) {
                return (ZalnoRenPayData) list.get(0);
            }

            for (int i = 0; i < list.size(); ++i) {
                ZalnoRenPayData payData = (ZalnoRenPayData) list.get(i);
                if (payData.mPayId == payId) {
                    return payData;
                }
            }
        }

        return null;
    }
}
