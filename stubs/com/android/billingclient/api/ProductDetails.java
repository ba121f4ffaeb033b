// Stand-in for Google Play Billing: details of one product, with a one-time offer (inapp) or one subscription offer (subs).
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

public final class ProductDetails {
    public final String productId;
    public final String productType;
    public final String title;
    public final String description;
    public final OneTimePurchaseOfferDetails oneTimePurchaseOfferDetails;
    public final List<SubscriptionOfferDetails> subscriptionOfferDetails;

    public ProductDetails(String productId, String productType) {
        this.productId = productId;
        this.productType = productType;
        // Title and description are the product id here, unlike Play Billing, which gives the name
        // and text set for the product.
        title = productId;
        description = productId;
        boolean subs = BillingClient.ProductType.SUBS.equals(productType);
        oneTimePurchaseOfferDetails = subs ? null : new OneTimePurchaseOfferDetails();
        // A subscription always gets exactly one offer here, while Play Billing can list several
        // offers for a product.
        subscriptionOfferDetails = subs ? Collections.singletonList(new SubscriptionOfferDetails("offer-" + productId)) : null;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductType() {
        return productType;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() {
        return oneTimePurchaseOfferDetails;
    }

    public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() {
        return subscriptionOfferDetails;
    }

    public static final class OneTimePurchaseOfferDetails {
        /**
         * Every product has this fixed price here, 990000 micros being 0.99 at a million micros
         * per unit; Play Billing returns the product's own price.
         */
        public String formattedPrice = "$0.99";
        public long priceAmountMicros = 990000L;
        public String priceCurrencyCode = "USD";

        public String getFormattedPrice() {
            return formattedPrice;
        }

        public long getPriceAmountMicros() {
            return priceAmountMicros;
        }

        public String getPriceCurrencyCode() {
            return priceCurrencyCode;
        }
    }

    public static final class SubscriptionOfferDetails {
        public final String offerToken;
        public final PricingPhases pricingPhases = new PricingPhases();

        public SubscriptionOfferDetails(String offerToken) {
            this.offerToken = offerToken;
        }

        public String getOfferToken() {
            return offerToken;
        }

        public PricingPhases getPricingPhases() {
            return pricingPhases;
        }
    }

    public static final class PricingPhases {
        public final List<PricingPhase> pricingPhaseList = Collections.singletonList(new PricingPhase());

        public List<PricingPhase> getPricingPhaseList() {
            return pricingPhaseList;
        }
    }

    public static final class PricingPhase {
        public String formattedPrice = "$0.99";
        public long priceAmountMicros = 990000L;
        public String priceCurrencyCode = "USD";
        public String billingPeriod = "P1M";

        public String getFormattedPrice() {
            return formattedPrice;
        }

        public long getPriceAmountMicros() {
            return priceAmountMicros;
        }

        public String getPriceCurrencyCode() {
            return priceCurrencyCode;
        }

        public String getBillingPeriod() {
            return billingPeriod;
        }
    }
}
