/*
 * Plain mutable row; every field is 0 or null until set.
 */
package settings;

/** A love_pay_data row: a stored order (KeyLookup kind 2 reads it back by order id). */
public final class SettingRecord {
    public int uid;
    public String orderId;
    public String payId;
    public String productId;
}
