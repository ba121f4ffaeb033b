/*
 * Pay record whose fields map to m-prefixed JSON names for fastjson2; the int constructor ignores
 * its argument.
 */
package app.pay;

import com.alibaba.fastjson2.annotation.JSONField;

public class PayRecord {
    @JSONField(name = "mServiceOrder")
    public String serviceOrder;

    @JSONField(name = "mPayPlatform")
    public int payPlatform;

    @JSONField(name = "mPayId")
    public int payId;

    public PayRecord() {}

    public PayRecord(int unused) {}
}
