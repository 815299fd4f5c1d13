// Stand-in for Google Play Billing (the 3.x billing client the app calls is not served here; billing
// services are not rebuilt).
package com.android.billingclient.api;

public final class AcknowledgePurchaseParams {
    private String purchaseToken;

    public static Builder newBuilder() { return new Builder(); }

    public String getPurchaseToken() { return purchaseToken; }

    public static final class Builder {
        private final AcknowledgePurchaseParams params = new AcknowledgePurchaseParams();

        public Builder setPurchaseToken(String token) { params.purchaseToken = token; return this; }
        public AcknowledgePurchaseParams build() { return params; }
    }
}
