/*
 * Starts a Play Billing purchase when the premium screen's buy button is clicked. Each click first
 * logs an analytics event. If the activity holds loaded product details, it launches a billing
 * flow for the first product only. If the launch returns one of several failure codes, or if no
 * products are loaded, a short purchase-failed snackbar appears.
 */
package com.elveren.datetimestamp.ui.activities;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import android.content.Context;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.elveren.datetimestamp.R;

import java.util.ArrayList;
import java.util.List;

import clicks.ClickHandler;
import support.EventLogger;

public final class PremiumPurchaseClickListener extends ClickHandler {
   public final PremiumActivity activity;

   @Override
   public final void handleClick(View view) {
      Context context = this.activity;
      EventLogger.logEvent(context, context.getString(R.string.abuy_now_id), this.activity.getString(R.string.bbuy_now_id));
      List<ProductDetails> products = this.activity.productList;
      // A null or empty list means product details have not arrived yet, so no flow can be built
      // and the else branch reports failure instead.
      if (products != null && products.size() > 0) {
         PremiumActivity premiumActivity = this.activity;
         List<ProductDetails> productList = premiumActivity.productList;
         BillingClient client = premiumActivity.billingClient;
         BillingFlowParams.ProductDetailsParams.Builder paramsBuilder = BillingFlowParams.ProductDetailsParams.newBuilder();
         // Only index 0 is offered, so any further products in the list are never purchasable from
         // this button.
         ProductDetails productDetails = productList.get(0);
         paramsBuilder.setProductDetails(productDetails);
         BillingFlowParams.ProductDetailsParams productParams = paramsBuilder.build();
         ArrayList<BillingFlowParams.ProductDetailsParams> paramsList = new ArrayList<>();
         paramsList.add(productParams);
         BillingFlowParams flowParams = BillingFlowParams.newBuilder().setProductDetailsParamsList(paramsList).build();
         // Launches the billing flow; its outcome arrives in the client's PurchasesUpdatedListener
         BillingResult result = client.launchBillingFlow(premiumActivity, flowParams);
         int code = result.getResponseCode();
         // These are the library's codes for service timeout, feature not supported, service
         // disconnected, user canceled, item already owned, billing unavailable, item unavailable
         // and developer error. Any other code, including 0 for OK, shows nothing here.
         if (code == -3 || code == -2 || code == -1 || code == 1 || code == 7 || code == 3 || code == 4 || code == 5) {
            // A duration of -1 is Snackbar.LENGTH_SHORT.
            Snackbar.make(premiumActivity.findViewById(R.id.snackbar_placeholder),
                  premiumActivity.getResources().getString(R.string.purchase_failed), -1).show();
         }
      } else {
         PremiumActivity premiumActivity = this.activity;
         Snackbar.make(premiumActivity.snackbarPlaceholder, premiumActivity.getResources().getString(R.string.purchase_failed), -1).show();
      }
   }

   public PremiumPurchaseClickListener(PremiumActivity premiumActivity) {
      this.activity = premiumActivity;
   }
}
