package com.elveren.datetimestamp.ui.activities;

import android.text.TextUtils;

public final class PremiumBillingSetupListener implements i2.g_2 {
    public final PremiumActivity activity;

    public PremiumBillingSetupListener(PremiumActivity premiumActivity) {
        this.activity = premiumActivity;
    }

    @Override
    public final void a(com.android.billingclient.api.a_2 billingResult) {
        // Any setup result other than code 0 leaves the screen without a purchase query.
        if (billingResult.a != 0) {
            return;
        }
        i2.f_2 billingClient = this.activity.billingClient;
        PurchaseResultHandler onPurchaseUpdatedListener = new PurchaseResultHandler(1, this);
        com.android.billingclient.api.a_2 result;
        // Each path that does not schedule the query sends a failure result to the listener with
        // x6.i_2.y, so the listener is always answered.
        if (!billingClient.l()) {
            result = com.android.billingclient.api.b_2.j;
            billingClient.f.a(b0.b_2.c(2, 9, result));
        } else {
            if (TextUtils.isEmpty("inapp")) {
                x6.p_2.e("BillingClient", "Please provide a valid product type.");
                com.android.billingclient.api.a_2 invalidTypeResult = com.android.billingclient.api.b_2.e;
                billingClient.f.a(b0.b_2.c(50, 9, invalidTypeResult));
                onPurchaseUpdatedListener.b(invalidTypeResult, x6.i_2.y);
                return;
            }
            // The query is given 30000 ms. A non-null return leaves the reply to the scheduled
            // task, so nothing more is sent here.
            if (billingClient.t(new i2.u_2(billingClient, "inapp", onPurchaseUpdatedListener), 30000L, new i2.m0_2(billingClient, onPurchaseUpdatedListener), billingClient.p()) != null) {
                return;
            }
            result = billingClient.r();
            billingClient.f.a(b0.b_2.c(25, 9, result));
        }
        onPurchaseUpdatedListener.b(result, x6.i_2.y);
    }

    @Override
    public final void b() {
    }
}
