// Stand-in for Google Play Billing: holds the product type of a purchases query.
package com.android.billingclient.api;

public final class QueryPurchasesParams {
    public String productType;

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private final QueryPurchasesParams params = new QueryPurchasesParams();

        public Builder setProductType(String type) {
            params.productType = type;
            return this;
        }

        public QueryPurchasesParams build() {
            // No check that a type was set, unlike Play Billing's build.
            return params;
        }
    }
}
