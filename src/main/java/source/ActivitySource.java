package source;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.elveren.datetimestamp.ui.activities.CameraActivity;
import com.elveren.datetimestamp.utils.PreferenceUtility;

import java.util.List;

/**
 * Purchase updates of the camera screen's billing client (the one that restores a purchase): a
 * purchase that the store reports as bought makes the app pro.
 */
public final class ActivitySource implements PurchasesUpdatedListener {
    public final CameraActivity activity;

    public ActivitySource(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK || purchases == null) {
            return;
        }
        for (Purchase purchase : purchases) {
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                PreferenceUtility.setHasPro(activity, true);
            }
        }
    }
}
