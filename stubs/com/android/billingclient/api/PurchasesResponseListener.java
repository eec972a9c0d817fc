/*
 * Stand-in for the Play Billing Library (com.android.billingclient.api; not served by the
 * registry, and no Play Store here): receives the owned purchases.
 */
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesResponseListener {
    void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases);
}
