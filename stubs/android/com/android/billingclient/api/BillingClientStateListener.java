// Stand-in for Google Play Billing (the 3.x billing client the app calls is not served here; billing
// services are not rebuilt).
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
