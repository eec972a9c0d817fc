/*
 * Reacts to the camera activity's billing connection setup. On success it queries the in-app
 * purchase history and hands the setup result on to a HistoryCallback. On failure it marks the
 * user as free. Disconnection is ignored, so nothing here reconnects.
 */
package com.elveren.datetimestamp.ui.activities;

import billing.HistoryCallback;
import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.QueryPurchaseHistoryParams;
import com.elveren.datetimestamp.utils.PreferenceUtility;
import com.onesignal.OneSignal;

public final class BillingPurchaseListener implements BillingClientStateListener {
    public final CameraActivity activity;

    public BillingPurchaseListener(CameraActivity cameraActivity) {
        this.activity = cameraActivity;
    }

    @Override
    public void onBillingSetupFinished(BillingResult result) {
        if (result.getResponseCode() == BillingResponseCode.OK) {
            // If setup succeeded but the client is not ready, nothing happens and the stored pro
            // flag is left as it was.
            if (this.activity.configStore.isReady()) {
                QueryPurchaseHistoryParams params = QueryPurchaseHistoryParams.newBuilder().setProductType("inapp").build();
                this.activity.configStore.queryPurchaseHistoryAsync(params, new HistoryCallback(this, result));
                return;
            }
            return;
        }
        // Any setup code other than OK ends here and clears the pro flag.
        OneSignal.sendTag("user_type", "Free");
        PreferenceUtility.setHasPro(this.activity, false);
    }

    @Override
    public void onBillingServiceDisconnected() {
    }
}
