/*
 * Payment record for one purchase. Product, price and offer fields describe what is sold, while
 * order, token, status and time fields describe the purchase itself. An optional ProductInfo2
 * overrides the product ID, currency and price amount whenever it is present.
 */
package com.zalnoren.pay;

import app.pay.ProductInfo2;

import com.alibaba.fastjson2.annotation.JSONField;

import com.zalnoren.model.ZalnoRenModelBase;

public class ZalnoRenPayData extends ZalnoRenModelBase {

    /**
     * Copies only the product, price and offer fields from data. Order, token, sandbox, quantity,
     * status, times, platform, mConsume, the plan fields and mProductData all stay at their
     * defaults, and a null argument yields a record with all defaults. Because mProductData is not
     * copied, the copy's getters fall back to its own copied fields.
     */
    @JSONField(serialize = false)
    public static ZalnoRenPayData creato(ZalnoRenPayData data){
        ZalnoRenPayData payData = new ZalnoRenPayData();
        if (data !=null){
            payData.mPayId = data.mPayId;
            payData.mPayType = data.mPayType;
            payData.mType = data.mType;
            payData.mProductId = data.mProductId;
            payData.mPriceAmountMicros = data.mPriceAmountMicros;
            payData.mPriceCurrencyCode = data.mPriceCurrencyCode;
            payData.mPrice = data.mPrice;
            payData.mDescription = data.mDescription;
            payData.mOfferPrice = data.mOfferPrice;
            payData.mOfferPriceAmountMicros = data.mOfferPriceAmountMicros;
            payData.mOfferPriceCurrencyCode = data.mOfferPriceCurrencyCode;
        }
        return payData;
    }

    @JSONField(name = "mPayId")
    public int mPayId;

    @JSONField(name = "mPayType")
    public int mPayType;

    @JSONField(name = "mType")
    public int mType;

    @JSONField(name = "mProductId")
    public String mProductId;

    @JSONField(name = "mPriceAmountMicros")
    public long mPriceAmountMicros;

    @JSONField(name = "mPriceCurrencyCode")
    public String mPriceCurrencyCode;

    //显示价格
    @JSONField(name = "mPrice")
    public String mPrice;

    //商品描述
    public String mDescription;

    //优惠
    @JSONField(name = "mOfferPrice")
    public String mOfferPrice;

    @JSONField(name = "mOfferPriceAmountMicros")
    public long mOfferPriceAmountMicros;

    @JSONField(name = "mOfferPriceCurrencyCode")
    public String mOfferPriceCurrencyCode;

    //商品唯一下单识别ID
    @JSONField(name = "mOrderId")
    public String mOrderId;

    //唯一识别码用于校验的token
    @JSONField(name = "mToken")
    public String mToken;

    /**沙盒支付  false正式支付*/
    @JSONField(name = "mIsSandbox")
    public boolean mIsSandbox;

    /**商品购买数*/
    @JSONField(name = "mQuantity")
    public int mQuantity;

    /**状态*/
    @JSONField(name = "mStatus")
    public int mStatus;

    /**购买时间*/
    @JSONField(name = "mPurchaseTime")
    public long mPurchaseTime = 0;

    /**截止时间*/
    @JSONField(name = "mPurchaseDateTo")
    public long mPurchaseDateTo = 0;

    /**
     * 支付平台
     */
    @JSONField(name = "mPayPlatform")
    public int mPayPlatform = 0;

    /**
     * Marked serialize = false, so it is not written out and reads back as false.
     */
    @JSONField(serialize = false)
    public boolean mConsume = false;

    public String planExternalId;
    public int planId;

    /**
     * Each of these getters returns the mProductData value whenever mProductData is non-null,
     * ignoring the matching m* field; otherwise it returns the m* field.
     */
    @JSONField(serialize = false)
    public String getPriceCurrencyCode() {
        return mProductData != null ? mProductData.priceCurrencyCode : mPriceCurrencyCode;
    }

    @JSONField(serialize = false)
    public String getProductId() {
        return mProductData != null ? mProductData.productId : mProductId;
    }

    @JSONField(serialize = false)
    public long getPriceAmountMicros() {
        return mProductData != null ? mProductData.priceAmountMicros : mPriceAmountMicros;
    }

    /**
     * When set, it takes precedence over mProductId, mPriceCurrencyCode and mPriceAmountMicros in
     * the getters.
     */
    @JSONField(name = "mProductData")
    public ProductInfo2 mProductData;
}
