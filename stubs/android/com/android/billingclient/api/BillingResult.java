// Stand-in for Google Play Billing (the 3.x billing client the app calls is not served here; billing
// services are not rebuilt).
package com.android.billingclient.api;

public final class BillingResult {
    private final int responseCode;
    private final String debugMessage;

    private BillingResult(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }

    static BillingResult of(int responseCode, String debugMessage) {
        return new BillingResult(responseCode, debugMessage);
    }

    public int getResponseCode() { return responseCode; }
    public String getDebugMessage() { return debugMessage; }

    @Override public String toString() { return "BillingResult(" + responseCode + ", " + debugMessage + ")"; }
}
