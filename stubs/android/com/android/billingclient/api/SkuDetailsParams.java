// Stand-in for Google Play Billing (the 3.x billing client the app calls is not served here; billing
// services are not rebuilt).
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public final class SkuDetailsParams {
    private List<String> skusList = new ArrayList<>();
    private String skuType;

    public static Builder newBuilder() { return new Builder(); }

    public List<String> getSkusList() { return skusList; }
    public String getSkuType() { return skuType; }

    public static final class Builder {
        private final SkuDetailsParams params = new SkuDetailsParams();

        public Builder setSkusList(List<String> skus) { params.skusList = new ArrayList<>(skus); return this; }
        public Builder setType(String type) { params.skuType = type; return this; }
        public SkuDetailsParams build() { return params; }
    }
}
