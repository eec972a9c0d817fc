package listeners;

import androidx.appcompat.app.AlertDialog;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.elveren.datetimestamp.CallbackHandler;
import com.elveren.datetimestamp.R;
import com.elveren.datetimestamp.ui.activities.DialogDismissListener3;
import com.elveren.datetimestamp.ui.activities.PremiumActivity;

import java.util.List;

/**
 * Told by the premium screen's billing client how a purchase flow ended. A completed purchase
 * refreshes the product and makes the user pro (CallbackHandler); a dialog then says so, and
 * closing it restarts the app at the splash screen.
 */
public class PurchaseUpdateListener implements PurchasesUpdatedListener {
    public final PremiumActivity activity;

    public PurchaseUpdateListener(PremiumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        new CallbackHandler(this).onPurchasesUpdated(billingResult, purchases);
        if (billingResult.getResponseCode() == 0 && purchases != null && !purchases.isEmpty()) {
            new AlertDialog.Builder(activity)
                    .setTitle(R.string.purchase_success_title)
                    .setMessage(R.string.purchase_success_text)
                    .setPositiveButton(android.R.string.ok, null)
                    .setOnDismissListener(new DialogDismissListener3(0, activity))
                    .show();
        }
    }
}
