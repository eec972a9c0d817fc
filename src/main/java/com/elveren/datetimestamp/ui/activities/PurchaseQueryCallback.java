/*
 * Handles the product details reply for the premium screen, using the earlier purchase query's
 * result and purchase list captured at construction. When both results are OK and at least one
 * product came back, it stores the products and the first product's price on the activity and
 * posts a price text update. If a purchase exists, it also acknowledges the first purchase and
 * tags the user as paid.
 */
package com.elveren.datetimestamp.ui.activities;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.onesignal.OneSignal;
import com.android.billingclient.api.Purchase;

import java.util.List;

public final class PurchaseQueryCallback implements ProductDetailsResponseListener {
    public final PremiumBillingSetupListener owner;
    public final BillingResult billingResult;
    public final List purchases;

    public PurchaseQueryCallback(PremiumBillingSetupListener owner, BillingResult billingResult, List purchases) {
        this.owner = owner;
        this.billingResult = billingResult;
        this.purchases = purchases;
    }

    @Override
    public final void onProductDetailsResponse(BillingResult productResult, List productDetails) {
        PremiumBillingSetupListener parentComponent = this.owner;
        BillingResult billingResult = this.billingResult;
        List list = this.purchases;
        // All three conditions must hold; otherwise nothing on the activity changes.
        if (billingResult.getResponseCode() == 0 && productDetails.size() > 0 && productResult.getResponseCode() == 0) {
            parentComponent.activity.productList = productDetails;
            ProductDetails.OneTimePurchaseOfferDetails details = ((ProductDetails) productDetails.get(0)).getOneTimePurchaseOfferDetails();
            // The stored price stays unchanged when the first product has no one-time purchase
            // offer.
            if (details != null) {
                parentComponent.activity.loadingPriceText = details.getFormattedPrice();
            }
            // Posting to priceText's message queue makes the text update run on the UI thread.
            parentComponent.activity.priceText.post(new PremiumTextRunnable(1, parentComponent));
            // With an empty purchase list the method stops after the price update; otherwise only
            // the first purchase is acknowledged.
            if (list.size() <= 0) {
                return;
            }
            parentComponent.activity.acknowledgePurchase((Purchase) list.get(0));
            OneSignal.sendTag("user_type", "Paid");
        }
    }
}
