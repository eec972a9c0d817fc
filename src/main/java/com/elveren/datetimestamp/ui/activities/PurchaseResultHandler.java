/*
 * Serves two roles. As an ActivityResultCallback, kind 0 starts location updates on
 * EditTemplateFieldActivityData after a RESULT_OK result. Any other kind treats the result as an
 * image Uri, loads it as a bitmap and opens CropDialogFragment for WatermarkEditFragment.
 * processPurchases, used with a PremiumBillingSetupListener target, turns a purchase update into a
 * product-details query, and PurchaseQueryCallback receives the query's answer together with the
 * original result and purchases.
 */
package com.elveren.datetimestamp.ui.activities;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.QueryProductDetailsParams;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.crop.CropDialogFragment;
import app.ui.listeners.WatermarkEditFragment;

import com.android.billingclient.api.Purchase;
import com.google.android.material.snackbar.Snackbar;
import com.elveren.datetimestamp.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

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
        int resultCode = res.getResultCode();
        // -1 is Activity.RESULT_OK; a cancelled or other result does nothing.
        if (resultCode == -1) {
          fragment.startLocationUpdates();
        }
        return;
      }

      default: {
        WatermarkEditFragment fragment2 =
            (WatermarkEditFragment) target;
        // hasImage is cleared before loading, so it stays false even when loading or cropping
        // fails.
        fragment2.hasImage = false;
        try {
          Context context = fragment2.context2;
          Bitmap bitmap;
          try {
            bitmap = MediaStore.Images.Media.getBitmap(
                context.getContentResolver(),
                (Uri) result);
          } catch (IOException e) {
            e.printStackTrace();
            // An unreadable Uri leaves bitmap null, and CropDialogFragment.show is still called
            // with it.
            bitmap = null;
          }
          CropDialogFragment.show(
              fragment2.requireActivity(),
              fragment2,
              bitmap);
        } catch (Exception e) {
          e.printStackTrace();
        }
        return;
      }
    }
  }

  public final void processPurchases(BillingResult billingResult,
                                   List<Purchase> purchases) {
    // This method ignores kind and always casts target to PremiumBillingSetupListener.
    PremiumBillingSetupListener listener = (PremiumBillingSetupListener) target;

    // Response code 0 is BillingResponseCode.OK; any other code shows the purchase_failed
    // Snackbar, while OK with a client that is not ready does nothing.
    if (billingResult.getResponseCode() == 0) {
      if (listener.activity.billingClient.isReady()) {
        ArrayList<String> oldProductIds = new ArrayList<>();

        if (!purchases.isEmpty()) {
          int i = 0;
          while (true) {
            if (i < purchases.size()) {
              Purchase p = purchases.get(i);
              List<String> pids = p.getProducts();
              // Only the first product of each purchase is collected and duplicates are kept; for
              // example purchases A with (p1, p2) and B with (p1) yield [p1, p1].
              String productId = pids.get(0);
              oldProductIds.add(productId);
            } else {
              break;
            }
            i++;
          }
        }

        ArrayList<QueryProductDetailsParams.Product> productList = new ArrayList<>();
        if (!oldProductIds.isEmpty()) {
          for (int i = 0; i < oldProductIds.size(); i++) {
            QueryProductDetailsParams.Product.Builder builder =
                QueryProductDetailsParams.Product.newBuilder();
            builder.setProductId(oldProductIds.get(i));
            // Every collected id is queried as an in-app product, never as a subscription.
            builder.setProductType("inapp");
            productList.add(builder.build());
          }
        }
        // Falls back to the default package when nothing was purchased yet
        if (productList.isEmpty()) {
          QueryProductDetailsParams.Product.Builder scb =
              QueryProductDetailsParams.Product.newBuilder();
          scb.setProductId(
              listener.activity.getString(R.string.purchase_package));
          scb.setProductType("inapp");
          productList.add(scb.build());
        }

        QueryProductDetailsParams.Builder lcb = QueryProductDetailsParams.newBuilder();
        lcb.setProductList(productList);
        QueryProductDetailsParams jc = lcb.build();

        // PurchaseQueryCallback gets the listener, the original billingResult and purchases, next
        // to the details the query returns.
        listener.activity.billingClient.queryProductDetailsAsync(jc,
            new PurchaseQueryCallback(
                listener, billingResult, purchases));
      }
    } else {
      PremiumActivity act = listener.activity;
      Snackbar.make(act.snackbarPlaceholder,
          act.getResources().getString(R.string.purchase_failed),
          -1).show();
    }
  }
}
