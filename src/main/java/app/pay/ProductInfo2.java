package app.pay;

import app.json.JsonField;

public class ProductInfo2 {
    @JsonField(name = "mProductId")
    public String productId;

    @JsonField(name = "mPriceCurrencyCode")
    public String priceCurrencyCode;

    @JsonField(name = "mPrice")
    public String price;

    @JsonField(name = "mPriceAmountMicros")
    public long priceAmountMicros;

    public ProductInfo2() {}

    public ProductInfo2(int unused) {}
}
