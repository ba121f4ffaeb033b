package app.pay;

import app.json.JsonField;

public class PayRecord {
    @JsonField(name = "mServiceOrder")
    public String serviceOrder;

    @JsonField(name = "mPayPlatform")
    public int payPlatform;

    @JsonField(name = "mPayId")
    public int payId;

    public PayRecord() {}

    public PayRecord(int unused) {}
}
