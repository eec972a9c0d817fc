/*
 * Stand-in for the Play Billing Library (com.android.billingclient.api; not served by the
 * registry, and no Play Store here): told when a purchase is acknowledged.
 */
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
