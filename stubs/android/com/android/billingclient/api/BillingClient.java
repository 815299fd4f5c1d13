// Stand-in for Google Play Billing (the 3.x billing client the app calls is not served here; billing
// services are not rebuilt). Setup succeeds, product details answer for the ids asked with the prices in
// billing-products.properties, and a purchase answers unpaid: the Play store that would take the
// payment is another program, so no purchase ever completes (an acknowledgement finds nothing owned).
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class BillingClient {
    private final PurchasesUpdatedListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) { return new Builder(); }

    public void startConnection(BillingClientStateListener stateListener) {
        main.post(() -> stateListener.onBillingSetupFinished(BillingResult.of(BillingResponseCode.OK, "")));
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
        Properties prices = new Properties();
        try (InputStream in = BillingClient.class.getResourceAsStream("/billing-products.properties")) {
            if (in != null) prices.load(in);
        } catch (IOException ignored) {
            // no prices: every product answers at the default price
        }
        List<SkuDetails> details = new ArrayList<>();
        for (String sku : params.getSkusList()) {
            String micros = prices.getProperty(sku, prices.getProperty("default", "9990000"));
            String json = "{\"productId\":\"" + sku + "\",\"type\":\"" + params.getSkuType() + "\","
                    + "\"price_amount_micros\":" + micros + ",\"price_currency_code\":\"USD\","
                    + "\"price\":\"$" + String.format(java.util.Locale.US, "%.2f", Long.parseLong(micros) / 1e6) + "\","
                    + "\"title\":\"" + sku + "\",\"subscriptionPeriod\":\"" + prices.getProperty(sku + ".period", "") + "\"}";
            try {
                details.add(new SkuDetails(json));
            } catch (org.json.JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        main.post(() -> responseListener.onSkuDetailsResponse(BillingResult.of(BillingResponseCode.OK, ""), details));
    }

    /** The purchase is not paid: the listener hears that the user cancelled, with no purchase. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        main.post(() -> listener.onPurchasesUpdated(BillingResult.of(BillingResponseCode.USER_CANCELED, "unpaid"), null));
        return BillingResult.of(BillingResponseCode.OK, "");
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
        main.post(() -> responseListener.onAcknowledgePurchaseResponse(BillingResult.of(BillingResponseCode.ITEM_NOT_OWNED, "not purchased")));
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) { this.listener = listener; return this; }
        public Builder enablePendingPurchases() { return this; }
        public BillingClient build() { return new BillingClient(listener); }
    }

    public static final class BillingResponseCode {
        public static final int SERVICE_TIMEOUT = -3;
        public static final int FEATURE_NOT_SUPPORTED = -2;
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int SERVICE_UNAVAILABLE = 2;
        public static final int BILLING_UNAVAILABLE = 3;
        public static final int ITEM_UNAVAILABLE = 4;
        public static final int DEVELOPER_ERROR = 5;
        public static final int ERROR = 6;
        public static final int ITEM_ALREADY_OWNED = 7;
        public static final int ITEM_NOT_OWNED = 8;

        private BillingResponseCode() {}
    }

    public static final class SkuType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";

        private SkuType() {}
    }
}
