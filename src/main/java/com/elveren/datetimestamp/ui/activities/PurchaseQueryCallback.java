package com.elveren.datetimestamp.ui.activities;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.List;

public final class PurchaseQueryCallback implements i2.j_2 {
    public final PremiumBillingSetupListener owner;
    public final com.android.billingclient.api.a_2 billingResult;
    public final List purchases;

    public PurchaseQueryCallback(PremiumBillingSetupListener owner, com.android.billingclient.api.a_2 billingResult, List purchases) {
        this.owner = owner;
        this.billingResult = billingResult;
        this.purchases = purchases;
    }

    @Override
    public final void a(com.android.billingclient.api.a_2 productResult, ArrayList productDetails) {
        PremiumBillingSetupListener parentComponent = this.owner;
        com.android.billingclient.api.a_2 billingResult = this.billingResult;
        List list = this.purchases;
        // Acts only when both results carry code 0 and at least one product came back; otherwise
        // nothing changes.
        if (billingResult.a == 0 && productDetails.size() > 0 && productResult.a == 0) {
            parentComponent.activity.productList = productDetails;
            i2.i_2.a_2 details = ((i2.i_2) productDetails.get(0)).a();
            if (details != null) {
                parentComponent.activity.loadingPriceText = details.a;
            }
            parentComponent.activity.priceText.post(new PremiumTextRunnable(1, parentComponent));
            // With no purchases only the price is updated. Otherwise the first purchase is
            // acknowledged and the user is tagged as paid.
            if (list.size() <= 0) {
                return;
            }
            parentComponent.activity.acknowledgePurchase((Purchase) list.get(0));
            com.onesignal.k3_2.P("user_type", "Paid");
        }
    }
}
