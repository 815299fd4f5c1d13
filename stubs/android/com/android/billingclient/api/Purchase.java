// Stand-in for Google Play Billing's Purchase (the billing client the app calls is not served here;
// billing services are not rebuilt). It reads its fields from the purchase JSON, as the real one does.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class Purchase {
    private final String originalJson;
    private final String signature;
    private final JSONObject json;

    public Purchase(String originalJson, String signature) throws JSONException {
        this.originalJson = originalJson;
        this.signature = signature;
        this.json = new JSONObject(originalJson);
    }

    public String getOriginalJson() { return originalJson; }
    public String getSignature() { return signature; }
    public String getOrderId() { return json.optString("orderId"); }
    public String getPackageName() { return json.optString("packageName"); }
    public String getSku() { return json.optString("productId"); }
    public long getPurchaseTime() { return json.optLong("purchaseTime"); }
    public String getPurchaseToken() { return json.optString("purchaseToken", json.optString("token")); }
    public String getDeveloperPayload() { return json.optString("developerPayload"); }
    public boolean isAutoRenewing() { return json.optBoolean("autoRenewing"); }
    public boolean isAcknowledged() { return json.optBoolean("acknowledged", true); }

    /** PURCHASED for state 0 (the JSON's code), PENDING for 4, UNSPECIFIED_STATE otherwise. */
    public int getPurchaseState() {
        switch (json.optInt("purchaseState", 1)) {
            case 0: return PurchaseState.PURCHASED;
            case 4: return PurchaseState.PENDING;
            default: return PurchaseState.UNSPECIFIED_STATE;
        }
    }

    public static final class PurchaseState {
        public static final int UNSPECIFIED_STATE = 0;
        public static final int PURCHASED = 1;
        public static final int PENDING = 2;

        private PurchaseState() {}
    }
}
