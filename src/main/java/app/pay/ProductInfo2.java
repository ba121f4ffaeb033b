/*
 * Product price details whose fields map to m-prefixed JSON names for fastjson2. initActivity
 * creates one with the int constructor, which ignores its argument, to hold a secondary product
 * id.
 */
package app.pay;

import com.alibaba.fastjson2.annotation.JSONField;

public class ProductInfo2 {
    @JSONField(name = "mProductId")
    public String productId;

    @JSONField(name = "mPriceCurrencyCode")
    public String priceCurrencyCode;

    @JSONField(name = "mPrice")
    public String price;

    @JSONField(name = "mPriceAmountMicros")
    public long priceAmountMicros;

    public ProductInfo2() {}

    public ProductInfo2(int unused) {}
}
