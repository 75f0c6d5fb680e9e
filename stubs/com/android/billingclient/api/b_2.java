package com.android.billingclient.api;

/**
 * Stand-in for the billing library's internal table of fixed results (named b_2 in the app's copy of
 * acknowledgePurchase). Built with the real BillingResult builder.
 */
public final class b_2 {
    public static final BillingResult k = make(BillingClient.BillingResponseCode.OK, "");
    public static final BillingResult l = make(BillingClient.BillingResponseCode.SERVICE_DISCONNECTED, "Service connection is disconnected.");
    public static final BillingResult i = make(BillingClient.BillingResponseCode.DEVELOPER_ERROR, "Invalid purchase token.");
    public static final BillingResult b = make(BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED, "Client does not support acknowledging purchases.");
    public static final BillingResult m = make(BillingClient.BillingResponseCode.SERVICE_TIMEOUT, "Timeout communicating with service.");

    public static BillingResult make(int code, String message) {
        return BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build();
    }

    private b_2() {
    }
}
