// Stand-in for Google Play Billing (the 3.x billing client the app calls is not served here; billing
// services are not rebuilt).
package com.android.billingclient.api;

public final class BillingFlowParams {
    private SkuDetails skuDetails;

    public static Builder newBuilder() { return new Builder(); }

    public SkuDetails getSkuDetails() { return skuDetails; }

    public static final class Builder {
        private final BillingFlowParams params = new BillingFlowParams();

        public Builder setSkuDetails(SkuDetails details) { params.skuDetails = details; return this; }
        public BillingFlowParams build() { return params; }
    }
}
