/*
 * Handles the product-details reply for the camera activity's billing check. It acts only when
 * three results are OK and the product list is not empty: the billing setup result given at
 * construction, this reply's own result, and the list itself. On success it stores the products on
 * the activity. If the history captured at construction holds a record, it also marks the user as
 * pro and acknowledges that purchase through the activity's billing client.
 */
package com.elveren.datetimestamp.ui.activities;

import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.elveren.datetimestamp.utils.PreferenceUtility;
import com.onesignal.OneSignal;

import java.util.List;

public final class BillingHistoryListener implements ProductDetailsResponseListener {
    public final BillingPurchaseListener purchaseListener;
    public final BillingResult setupResult;
    /**
     * Purchase-history records captured at construction; only index 0 is read, and it is cast to
     * PurchaseHistoryRecord.
     */
    public final List history;

    public BillingHistoryListener(BillingPurchaseListener purchaseListener, BillingResult setupResult, List history) {
        this.purchaseListener = purchaseListener;
        this.setupResult = setupResult;
        this.history = history;
    }

    @Override
    public void onProductDetailsResponse(BillingResult result, List purchases) {
        // A failed setup result blocks the update even when this query succeeded, and an empty
        // product list leaves locationItems unchanged.
        if (this.setupResult.getResponseCode() == BillingResponseCode.OK && purchases.size() > 0 && result.getResponseCode() == BillingResponseCode.OK) {
            this.purchaseListener.activity.locationItems = purchases;
            if (this.history.size() > 0) {
                CameraActivity cameraActivity = this.purchaseListener.activity;
                PurchaseHistoryRecord record = (PurchaseHistoryRecord) this.history.get(0);
                PreferenceUtility.setHasPro(cameraActivity, true);
                OneSignal.sendTag("user_type", "Free");
                AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(record.getPurchaseToken())
                        .build();
                // The acknowledgement reports to the activity's acknowledgeListener, and the lines
                // below run as soon as this call returns, without waiting for that listener.
                cameraActivity.configStore.acknowledgePurchase(params, cameraActivity.acknowledgeListener);
                OneSignal.sendTag("user_type", "Paid");
                PreferenceUtility.setHasPro(this.purchaseListener.activity, true);
            }
        }
    }
}
