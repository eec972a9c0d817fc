package com.elveren.datetimestamp.ui.activities;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import billing.ProductDetailsQuery;
import app.crop.CropDialogFragment;
import app.ui.listeners.WatermarkEditFragment;

import com.android.billingclient.api.Purchase;
import com.google.android.material.snackbar.Snackbar;
import com.elveren.datetimestamp.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * kind 0 treats the result as an ActivityResult. Other kinds treat it as an image Uri.
 * processPurchases needs target to be a PremiumBillingSetupListener.
 */
public final class PurchaseResultHandler implements ActivityResultCallback {

  public final int kind;
  public final Object target;

  public PurchaseResultHandler(int kind, Object target) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void onActivityResult(Object result) {
    switch (this.kind) {

      case 0: {
        EditTemplateFieldActivityData fragment = (EditTemplateFieldActivityData) target;
        ActivityResult res = (ActivityResult) result;
        int resultCode = res.u;
        // -1 is Activity.RESULT_OK. Location updates start only on success.
        if (resultCode == -1) {
          fragment.startLocationUpdates();
        }
        return;
      }

      default: {
        WatermarkEditFragment fragment2 =
            (WatermarkEditFragment) target;
        // Cleared before loading and left false even if loading fails.
        fragment2.hasImage = false;
        try {
          Context context = fragment2.context2;
          Bitmap bitmap;
          // A read error leaves bitmap null, and the crop dialog is still shown with it.
          try {
            bitmap = MediaStore.Images.Media.getBitmap(
                context.getContentResolver(),
                (Uri) result);
          } catch (IOException e) {
            e.printStackTrace();
            bitmap = null;
          }
          CropDialogFragment.show(
              fragment2.n0(),
              fragment2,
              bitmap);
        } catch (Exception e) {
          // Any other exception from loading or showing the dialog is logged and dropped.
          e.printStackTrace();
        }
        return;
      }
    }
  }

  public final void processPurchases(com.android.billingclient.api.a_2 billingResult,
                                   List<Purchase> purchases) {
    PremiumBillingSetupListener listener = (PremiumBillingSetupListener) target;

    // Only an a value of 0 leads to a product query. Any other value shows the purchase-failed
    // snackbar.
    if (billingResult.a == 0) {
      if (listener.activity.billingClient.l()) {
        ArrayList<String> oldProductIds = new ArrayList<>();

        // One id is collected per purchase: the first entry of productIds, or the productId field
        // when that array is absent.
        if (!purchases.isEmpty()) {
          int i = 0;
          while (true) {
            if (i < purchases.size()) {
              Purchase p = purchases.get(i);
              ArrayList<String> pids = new ArrayList<>();
              if (p.c.has("productIds")) {
                JSONArray jsonArray =
                    p.c.optJSONArray("productIds");
                if (jsonArray != null) {
                  int count = jsonArray.length();
                  for (int j = 0; j < count; j++) {
                    pids.add(jsonArray.optString(j));
                  }
                }
              } else if (p.c.has("productId")) {
                pids.add(p.c.optString("productId"));
              }
              // Each purchase must carry at least one product id; get(0) throws
              // IndexOutOfBoundsException on an empty list.
              String productId = pids.get(0);
              oldProductIds.add(productId);
            } else {
              break;
            }
            i++;
          }
        }

        ArrayList<ProductDetailsQuery.Product> productList = new ArrayList<>();
        if (!oldProductIds.isEmpty()) {
          for (int i = 0; i < oldProductIds.size(); i++) {
            ProductDetailsQuery.Product.Builder builder =
                new ProductDetailsQuery.Product.Builder();
            builder.productId = oldProductIds.get(i);
            // Every queried product uses the in-app type.
            builder.productType = "inapp";
            productList.add(builder.build());
          }
        }
        // Falls back to the default package when nothing was purchased yet
        if (productList.isEmpty()) {
          ProductDetailsQuery.Product.Builder scb =
              new ProductDetailsQuery.Product.Builder();
          scb.productId =
              listener.activity.getString(R.string.purchase_package);
          scb.productType = "inapp";
          productList.add(scb.build());
        }

        ProductDetailsQuery.Builder lcb = new ProductDetailsQuery.Builder();
        lcb.setProductList(productList);
        ProductDetailsQuery jc = new ProductDetailsQuery(lcb);

        // The callback receives the original billing result and purchase list along with the
        // query.
        listener.activity.billingClient.m(jc,
            new PurchaseQueryCallback(
                listener, billingResult, purchases));
      }
    } else {
      PremiumActivity act = listener.activity;
      // -1 is Snackbar.LENGTH_SHORT.
      Snackbar.make(act.snackbarPlaceholder,
          act.getResources().getString(R.string.purchase_failed),
          -1).k();
    }
  }
}
