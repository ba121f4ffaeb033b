/*
 * Adds delta to one numeric entry of the holder's JSON client values, then saves the whole object
 * as a string under "td_client_value"; other entries are left as they are.
 */
package cn.thinkingdata.remoteconfig.task;

import storage.BillingListener;

import org.json.JSONObject;

public final class NumberIncrementTask implements Runnable {
    public final double delta;
    public final String key;
    public final VariantHolder store;

    public NumberIncrementTask(VariantHolder store, String key, double delta) {
        this.store = store;
        this.key = key;
        this.delta = delta;
    }

    @Override
    public final void run() {
        // Locking the holder's lock object keeps this load, change and save from interleaving with other code
        // that locks the same object.
        synchronized (store.getSecond()) {
            store.loadClientValues();
            try {
                Object existing = ((JSONObject) store.getFirst()).opt(key);
                // A missing key gives null, which fails every check, so nothing is changed or
                // saved.
                if (!(existing instanceof Integer) && !(existing instanceof Double) &&
                    !(existing instanceof Float) && !(existing instanceof Long)) {
                    return;
                }
                // Parsing toString turns all four types into a double, so an Integer 3 plus delta
                // 0.5 is stored as 3.5.
                double updated = delta + Double.parseDouble(existing.toString());
                ((JSONObject) store.getFirst()).put(key, updated);
                BillingListener.getInstance().putString("td_client_value", ((JSONObject) store.getFirst()).toString());
            } catch (Exception e) {
                // ignore
            }
        }
    }
}
