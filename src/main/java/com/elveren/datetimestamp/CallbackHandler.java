package com.elveren.datetimestamp;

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
import com.onesignal.h2_2;

import androidx.activity.result.ActivityResultCallback;

import billing.BillingHelper;
import billing.PurchaseUpdateHandler;

import state.ColorsFactory;

import dialogs.ImagePreviewDialog;

import editor.EditorFragment;

import i2.k_2;
import i2.m_2;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import models.LinkItem;

import org.json.JSONObject;

public final class CallbackHandler implements OneSignal.t_2, k_2, ActivityResultCallback {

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
    public final void c(h2_2 notification) {
        Context app = (ElveRenApp) owner;
        ElveRenApp current = ElveRenApp.instance;
        JSONObject datan = notification.c.i;
        Type type = new TypeToken<LinkItem>() {
        }.getType();
        LinkItem nData = (LinkItem) new Gson().fromJson(datan.toString(), type);
        ColorsFactory.pendingLinkItem = nData;
        Intent i = new Intent(app, SplashActivity.class);
        i.setFlags(268566528);
        app.startActivity(i);
    }

    @Override
    public final void b(com.android.billingclient.api.a_2 billingResult, List list) {
        PurchaseUpdateHandler purchaseHandker = (PurchaseUpdateHandler) owner;
        if (billingResult.a == 0) {
            if (purchaseHandker.billingHelper.billingClient.l()) {
                ArrayList arrayList = new ArrayList();
                m_2.b_2.a_2 productBuilder = new m_2.b_2.a_2();
                productBuilder.a = purchaseHandker.billingHelper.contextRef.get().getString(R.string.purchase_package);
                productBuilder.b = "inapp";
                arrayList.add(productBuilder.a());
                m_2.a_2 createFlowParams = new m_2.a_2();
                createFlowParams.a(arrayList);
                m_2 build = new m_2(createFlowParams);
                purchaseHandker.billingHelper.billingClient.m(build, new PurchaseUpdateHandler.ProductDetailsCallback(purchaseHandker));
            }
            if (list != null && list.size() > 0) {
                BillingHelper purchaseHandler = purchaseHandker.billingHelper;
                Log.i("TAG", "puchese....... true     1: ");
                PreferenceUtility.setHasPro(purchaseHandler.contextRef.get(), true);
            }
        }
    }
}
