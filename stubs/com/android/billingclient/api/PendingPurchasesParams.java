// Stand-in for Google Play Billing: holds the pending-purchases flag.
package com.android.billingclient.api;

public final class PendingPurchasesParams {
    public boolean oneTimeProducts;

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private final PendingPurchasesParams params = new PendingPurchasesParams();

        public Builder enableOneTimeProducts() {
            params.oneTimeProducts = true;
            return this;
        }

        /**
         * Never throws without enableOneTimeProducts, unlike Play Billing's build.
         */
        public PendingPurchasesParams build() {
            return params;
        }
    }
}
