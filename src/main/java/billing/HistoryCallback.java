/*
 * Takes the store's purchase-history answer and turns it into a product-details query for the
 * app's one in-app product. The history records and the setup result are not read here: they are
 * handed unchanged to BillingHistoryListener, which receives the details reply. Nothing is sent
 * when the store reports an error or gives no record list, so that restore attempt ends at this
 * step.
 */
package billing;

import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.elveren.datetimestamp.R;
import com.elveren.datetimestamp.ui.activities.BillingHistoryListener;
import com.elveren.datetimestamp.ui.activities.BillingPurchaseListener;
import com.elveren.datetimestamp.ui.activities.CameraActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The purchase history of the camera screen's silent restore: when the store answers, the app's
 * product is looked up, and BillingHistoryListener restores pro from a bought one.
 */
public final class HistoryCallback implements PurchaseHistoryResponseListener {
    public final BillingPurchaseListener purchaseListener;
    public final BillingResult setupResult;

    public HistoryCallback(BillingPurchaseListener purchaseListener, BillingResult setupResult) {
        this.purchaseListener = purchaseListener;
        this.setupResult = setupResult;
    }

    @Override
    public void onPurchaseHistoryResponse(BillingResult billingResult, List<PurchaseHistoryRecord> records) {
        // Any response code other than OK, or a null list, stops the chain here: no details query
        // is made and this path does not restore pro.
        if (billingResult.getResponseCode() != BillingResponseCode.OK || records == null) {
            return;
        }
        CameraActivity activity = purchaseListener.activity;
        // The query holds a single product. Its id comes from the purchase_package string resource
        // and its type is "inapp", so only one-time products are looked up.
        ArrayList<QueryProductDetailsParams.Product> products = new ArrayList<>();
        products.add(QueryProductDetailsParams.Product.newBuilder()
                .setProductId(activity.getString(R.string.purchase_package))
                .setProductType("inapp")
                .build());
        QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder().setProductList(products).build();
        // The query runs on the activity's configStore client. The records travel inside the
        // listener so that they are available when the details arrive.
        activity.configStore.queryProductDetailsAsync(params, new BillingHistoryListener(purchaseListener, setupResult, records));
    }
}
