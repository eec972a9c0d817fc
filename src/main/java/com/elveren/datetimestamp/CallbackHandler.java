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
import com.elveren.datetimestamp.ui.activities.SplashActivity;
import com.elveren.datetimestamp.utils.ImageFileUtils;
import com.elveren.datetimestamp.utils.PreferenceUtility;
import com.onesignal.OneSignal;

import androidx.activity.result.ActivityResultCallback;

import billing.BillingHelper;
import billing.PurchaseUpdateHandler;

import state.ColorsFactory;

import dialogs.ImagePreviewDialog;

import editor.EditorFragment;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import models.LinkItem;

import org.json.JSONObject;

public final class CallbackHandler implements OneSignal.OSNotificationOpenedHandler, PurchasesUpdatedListener, ActivityResultCallback {

    @Override
    public final void onActivityResult(Object result) {
        EditorFragment fragment = (EditorFragment) owner;
        Uri uri = (Uri) result;
        fragment.isPickingImage = false;
        try {
            Context context = fragment.fragmentContext;
            Bitmap bitmap = ImageFileUtils.getBitmapFromUri(context, uri);
            ImagePreviewDialog.show(fragment.n0(), fragment, bitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final Object owner;


    public CallbackHandler(Object activity) {
        owner = activity;
    }


    @Override
    public final void notificationOpened(OSNotificationOpenedResult notification) {
        Context app = (ElveRenApp) owner;
        ElveRenApp current = ElveRenApp.instance;
        JSONObject datan = notification.getNotification().getAdditionalData();
        Type type = new TypeToken<LinkItem>() {
        }.getType();
        LinkItem nData = (LinkItem) new Gson().fromJson(datan.toString(), type);
        ColorsFactory.pendingLinkItem = nData;
        Intent i = new Intent(app, SplashActivity.class);
        i.setFlags(268566528);
        app.startActivity(i);
    }

    @Override
    public final void onPurchasesUpdated(BillingResult billingResult, List list) {
        PurchaseUpdateHandler purchaseHandker = (PurchaseUpdateHandler) owner;
        if (billingResult.getResponseCode() == 0) {
            if (purchaseHandker.billingHelper.billingClient.isReady()) {
                ArrayList arrayList = new ArrayList();
                QueryProductDetailsParams.Product.Builder productBuilder = QueryProductDetailsParams.Product.newBuilder();
                productBuilder.setProductId(purchaseHandker.billingHelper.contextRef.get().getString(R.string.purchase_package));
                productBuilder.setProductType("inapp");
                arrayList.add(productBuilder.build());
                QueryProductDetailsParams.Builder createFlowParams = QueryProductDetailsParams.newBuilder();
                createFlowParams.setProductList(arrayList);
                QueryProductDetailsParams build = createFlowParams.build();
                purchaseHandker.billingHelper.billingClient.queryProductDetailsAsync(build, new PurchaseUpdateHandler.ProductDetailsCallback(purchaseHandker));
            }
            if (list != null && list.size() > 0) {
                BillingHelper purchaseHandler = purchaseHandker.billingHelper;
                Log.i("TAG", "puchese....... true     1: ");
                PreferenceUtility.setHasPro(purchaseHandler.contextRef.get(), true);
            }
        }
    }
}
