/*
 * Routes three unrelated callbacks through one class whose single owner object is cast to a
 * different type in each method. A picked image URI goes to a watermark edit fragment, an opened
 * push notification goes to the application, and purchase updates go to a billing listener. An
 * instance therefore only works for the callback that matches the owner it was built with; any
 * other call throws a ClassCastException. The image path decodes the picked file and opens a crop
 * dialog. The notification path stores its link data in a static field and starts the splash
 * screen, and the purchase path queries product details and marks the user as pro.
 */
package com.elveren.datetimestamp;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.onesignal.OSNotificationOpenedResult;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.elveren.datetimestamp.ui.activities.PremiumActivity;
import com.elveren.datetimestamp.ui.activities.PremiumBillingSetupListener;
import com.elveren.datetimestamp.ui.activities.PurchaseQueryCallback;
import com.elveren.datetimestamp.ui.activities.SplashActivity;
import com.elveren.datetimestamp.utils.ImageFileUtils;
import com.elveren.datetimestamp.utils.PreferenceUtility;
import com.onesignal.OneSignal;

import androidx.activity.result.ActivityResultCallback;

import listeners.PurchaseUpdateListener;

import state.ColorsFactory;

import app.crop.CropDialogFragment;

import app.ui.listeners.WatermarkEditFragment6;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import models.LinkItem;

import org.json.JSONObject;

public final class CallbackHandler implements OneSignal.OSNotificationOpenedHandler, PurchasesUpdatedListener, ActivityResultCallback {

    @Override
    public final void onActivityResult(Object result) {
        WatermarkEditFragment6 fragment = (WatermarkEditFragment6) owner;
        Uri uri = (Uri) result;
        // The flag is cleared before loading, so it resets even when decoding fails; any load or
        // dialog error is only printed, and no crop dialog appears.
        fragment.photoPicked = false;
        try {
            Context context = fragment.context8;
            Bitmap bitmap = ImageFileUtils.loadBitmap(context, uri);
            CropDialogFragment.show(fragment.requireActivity(), fragment, bitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The required type of the owner depends on which callback the instance is registered for;
     * each method casts it differently.
     */
    public final Object owner;


    public CallbackHandler(Object activity) {
        owner = activity;
    }


    @Override
    public final void notificationOpened(OSNotificationOpenedResult notification) {
        Context app = (ElveRenApp) owner;
        JSONObject datan = notification.getNotification().getAdditionalData();
        Type type = new TypeToken<LinkItem>() {
        }.getType();
        // Missing extra data yields null, and storing that null replaces any link item left from
        // an earlier notification.
        LinkItem nData = datan == null ? null : (LinkItem) new Gson().fromJson(datan.toString(), type);
        ColorsFactory.pendingLinkItem = nData;
        Intent i = new Intent(app, SplashActivity.class);
        i.setFlags(268566528);
        app.startActivity(i);
    }

    @Override
    public final void onPurchasesUpdated(BillingResult billingResult, List list) {
        PurchaseUpdateListener purchaseHandker = (PurchaseUpdateListener) owner;
        // Only the billing success code 0 is handled; any other response, a cancelled purchase
        // included, is ignored without feedback.
        if (billingResult.getResponseCode() == 0) {
            // Product details are requested only while the client is connected; the one product
            // queried is the in-app id from the purchase_package string, and the reply goes to a
            // PurchaseQueryCallback holding this update's result and purchase list.
            if (purchaseHandker.activity.billingClient.isReady()) {
                ArrayList arrayList = new ArrayList();
                QueryProductDetailsParams.Product.Builder productBuilder = QueryProductDetailsParams.Product.newBuilder();
                productBuilder.setProductId(purchaseHandker.activity.getString(R.string.purchase_package));
                productBuilder.setProductType("inapp");
                arrayList.add(productBuilder.build());
                QueryProductDetailsParams.Builder createFlowParams = QueryProductDetailsParams.newBuilder();
                createFlowParams.setProductList(arrayList);
                QueryProductDetailsParams build = createFlowParams.build();
                purchaseHandker.activity.billingClient.queryProductDetailsAsync(build, new PurchaseQueryCallback(new PremiumBillingSetupListener(purchaseHandker.activity), billingResult, list));
            }
            // This check does not depend on the readiness test above, so any non-empty purchase
            // list grants pro even when the query was skipped; the purchases themselves are not
            // inspected.
            if (list != null && list.size() > 0) {
                PremiumActivity purchaseHandler = purchaseHandker.activity;
                Log.i("TAG", "puchese....... true     1: ");
                PreferenceUtility.setHasPro(purchaseHandler, true);
            }
        }
    }
}
