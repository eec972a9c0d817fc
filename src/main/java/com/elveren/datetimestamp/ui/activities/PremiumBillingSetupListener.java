/*
 * Once the billing client finishes connecting for PremiumActivity, queries the user's owned in-app
 * purchases and hands them to a PurchaseResultHandler created with code 1. A setup result other
 * than OK does nothing, and a disconnection is ignored.
 */
package com.elveren.datetimestamp.ui.activities;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;

public final class PremiumBillingSetupListener implements BillingClientStateListener {
    public final PremiumActivity activity;

    public PremiumBillingSetupListener(PremiumActivity premiumActivity) {
        this.activity = premiumActivity;
    }

    @Override
    public final void onBillingSetupFinished(BillingResult billingResult) {
        // Response code 0 is BillingClient.BillingResponseCode.OK.
        if (billingResult.getResponseCode() != 0) {
            return;
        }
        BillingClient billingClient = this.activity.billingClient;
        PurchaseResultHandler onPurchaseUpdatedListener = new PurchaseResultHandler(1, this);
        // The owned in-app purchases go to processPurchases.
        billingClient.queryPurchasesAsync("inapp", onPurchaseUpdatedListener::processPurchases);
    }

    @Override
    public final void onBillingServiceDisconnected() {
    }
}
