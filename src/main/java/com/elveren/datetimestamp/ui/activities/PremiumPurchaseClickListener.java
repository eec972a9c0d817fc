package com.elveren.datetimestamp.ui.activities;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.SkuDetails;
import com.google.android.material.snackbar.Snackbar;
import com.elveren.datetimestamp.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import billing.BillingClient;
import billing.BillingFlowParams;
import billing.BuyIntentCallable;
import billing.ProductDetailsInfo;
import billing.ServiceHolder;
import billing.SimpleCallable;
import clicks.ClickHandler;
import playbilling.BillingLogger;
import playbilling.ImmutableList;
import support.EventLogger;
import util.BillingEvents;

/**
 * Starts a purchase for the first product in the activity's product list and shows a
 * purchase-failed snackbar for listed failure codes or an empty list.
 */
public final class PremiumPurchaseClickListener extends ClickHandler {
   public final PremiumActivity activity;

   @Override
   public final void handleClick(View view) {
      Context context = this.activity;
      // The click is recorded before the product list is checked, so clicks that end in the
      // empty-list snackbar are counted too.
      EventLogger.logEvent(context, context.getString(R.string.abuy_now_id), this.activity.getString(R.string.bbuy_now_id));
      List<ProductDetailsInfo> products = this.activity.productList;
      // A null or empty product list skips billing and only shows the purchase-failed snackbar.
      if (products != null && products.size() > 0) {
         PremiumActivity premiumActivity = this.activity;
         List<ProductDetailsInfo> productList = premiumActivity.productList;
         BillingClient client = premiumActivity.billingClient;
         BillingFlowParams.ProductParams.Builder paramsBuilder = new BillingFlowParams.ProductParams.Builder();
         // Only the first product is bought; any further entries in productList are ignored.
         ProductDetailsInfo productDetails = productList.get(0);
         paramsBuilder.productDetails = productDetails;
         // Without offer details offerToken stays null, and the check below then throws out of the
         // click handler.
         if (productDetails.getOfferDetails() != null) {
            paramsBuilder.offerToken = productDetails.getOfferDetails().offerToken;
         }
         if (paramsBuilder.productDetails == null) {
            throw new NullPointerException("ProductDetails is required for constructing ProductDetailsParams.");
         }
         if (paramsBuilder.offerToken == null) {
            throw new NullPointerException("offerToken is required for constructing ProductDetailsParams.");
         }
         BillingFlowParams.ProductParams productParams = new BillingFlowParams.ProductParams(paramsBuilder);
         ArrayList<BillingFlowParams.ProductParams> paramsList = new ArrayList<>();
         paramsList.add(productParams);
         // The checks below run over this single-entry copy, so the type and package comparisons
         // compare the product with itself.
         ArrayList<BillingFlowParams.ProductParams> paramsCopy = new ArrayList<>(paramsList);
         boolean hasProducts = !paramsCopy.isEmpty();
         if (!hasProducts) {
            throw new IllegalArgumentException("Details of the products must be provided.");
         }
         BillingFlowParams.ProductParams firstParams = paramsCopy.get(0);
         for (int index = 0; index < paramsCopy.size(); index++) {
            BillingFlowParams.ProductParams params = paramsCopy.get(index);
            if (params == null) {
               throw new IllegalArgumentException("ProductDetailsParams cannot be null.");
            }
            // A play_pass_subs product may sit beside products of any other type.
            if (index != 0 && !params.productDetails.productType.equals(firstParams.productDetails.productType)
                  && !params.productDetails.productType.equals("play_pass_subs")) {
               throw new IllegalArgumentException("All products should have same ProductType.");
            }
         }
         String packageName = firstParams.productDetails.json.optString("packageName");
         for (BillingFlowParams.ProductParams params : paramsCopy) {
            // The check is skipped when either side is play_pass_subs; optString gives "" for a
            // missing name, so two missing names count as equal.
            if (!firstParams.productDetails.productType.equals("play_pass_subs") && !params.productDetails.productType.equals("play_pass_subs")
                  && !packageName.equals(params.productDetails.json.optString("packageName"))) {
               throw new IllegalArgumentException("All products must have the same package name.");
            }
         }
         BillingFlowParams flowParams = new BillingFlowParams();
         // True when the first product's JSON has a non-empty packageName; this alone makes the
         // flow count as carrying extra params below.
         flowParams.hasPackageName = hasProducts && !paramsCopy.get(0).productDetails.json.optString("packageName").isEmpty();
         flowParams.accountId = null;
         flowParams.obfuscatedProfileId = null;
         int oldPurchaseSet = TextUtils.isEmpty(null) && TextUtils.isEmpty(null) ? 0 : 1;
         boolean externalIdSet = !TextUtils.isEmpty(null);
         if (oldPurchaseSet != 0 && externalIdSet) {
            throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
         }
         // All update fields are empty, so no earlier purchase is replaced.
         BillingFlowParams.SubscriptionUpdateParams updateParams = new BillingFlowParams.SubscriptionUpdateParams();
         updateParams.oldPurchaseToken = null;
         updateParams.replaceMode = 0;
         updateParams.prorationMode = 0;
         updateParams.originalExternalTransactionId = null;
         flowParams.subscriptionUpdateParams = updateParams;
         flowParams.skuDetailsTokens = new ArrayList<>();
         flowParams.offerPersonalized = false;
         flowParams.productParamsList = ImmutableList.copyOf(paramsCopy);
         com.android.billingclient.api.a_2 result;
         // Launches the billing flow; every path leaves the outcome in result
         launch: {
            // With no service holder or connection the result is r with event 12, and unlike the
            // other failures setBillingResult is not called.
            if (client.serviceHolder != null && ((ServiceHolder) client.serviceHolder.value).connection != null) {
               if (!client.isConnected()) {
                  result = com.android.billingclient.api.b_2.j;
                  client.resultReporter.report(BillingEvents.createEvent(2, 2, result));
                  client.setBillingResult(result);
               } else {
                  ArrayList skuDetailsList = new ArrayList<>();
                  skuDetailsList.addAll(flowParams.skuDetailsTokens);
                  ImmutableList productParamsList = flowParams.productParamsList;
                  Iterator skuIterator = skuDetailsList.iterator();
                  // skuDetailsTokens was set to an empty list above, so details is null here and
                  // the product-params path is the one taken.
                  SkuDetails details = (SkuDetails) (skuIterator.hasNext() ? skuIterator.next() : null);
                  Iterator paramsIterator = productParamsList.iterator();
                  BillingFlowParams.ProductParams firstProductParams = (BillingFlowParams.ProductParams) (paramsIterator.hasNext() ? paramsIterator.next() : null);
                  if (details != null) {
                     throw null;
                  }
                  ProductDetailsInfo product = firstProductParams.productDetails;
                  String productId = product.productId;
                  String productType = product.productType;
                  // Only "subs" products need subscriptionsSupported; other types go on.
                  if (!productType.equals("subs") || client.subscriptionsSupported) {
                     BillingFlowParams.SubscriptionUpdateParams update;
                     int extraParams;
                     // Any optional field set means extra params; here only hasPackageName can be
                     // set.
                     if (flowParams.accountId == null && flowParams.obfuscatedProfileId == null
                           && (update = flowParams.subscriptionUpdateParams).originalExternalTransactionId == null
                           && update.replaceMode == 0 && update.prorationMode == 0 && !flowParams.hasPackageName
                           && !flowParams.offerPersonalized) {
                        extraParams = 0;
                     } else {
                        extraParams = 1;
                     }
                     // The checks run in this order and the first failure decides the result:
                     // extra params 18, multi-item 19, product details 20.
                     if (extraParams != 0 && !client.extraParamsSupported) {
                        BillingLogger.logWarning("BillingClient", "Current client doesn't support extra params for buy intent.");
                        result = com.android.billingclient.api.b_2.f;
                        client.resultReporter.report(BillingEvents.createEvent(18, 2, result));
                        client.setBillingResult(result);
                     } else if (skuDetailsList.size() > 1 && !client.multiItemSupported) {
                        BillingLogger.logWarning("BillingClient", "Current client doesn't support multi-item purchases.");
                        result = com.android.billingclient.api.b_2.n;
                        client.resultReporter.report(BillingEvents.createEvent(19, 2, result));
                        client.setBillingResult(result);
                     } else if (productParamsList.isEmpty() || client.productDetailsSupported) {
                        int failureEventCode;
                        Callable callable;
                        // With extra params the buy intent gets the extras bundle and failure
                        // event 78; otherwise only product id and type are sent, with event 80.
                        if (client.extraParamsSupported) {
                           boolean pendingPurchases = client.pendingPurchases;
                           boolean alternativeBilling = client.alternativeBillingEnabled;
                           String libraryVersion = client.playBillingVersion;
                           Bundle extras = new Bundle();
                           extras.putString("playBillingLibraryVersion", libraryVersion);
                           BillingFlowParams.SubscriptionUpdateParams subscriptionUpdate = flowParams.subscriptionUpdateParams;
                           int prorationMode = subscriptionUpdate.prorationMode;
                           // prorationMode wins over replaceMode; both go under the
                           // "prorationMode" key, and 0 means nothing is written.
                           if (prorationMode != 0) {
                              extras.putInt("prorationMode", prorationMode);
                           } else {
                              int replaceMode = subscriptionUpdate.replaceMode;
                              if (replaceMode != 0) {
                                 extras.putInt("prorationMode", replaceMode);
                              }
                           }
                           if (!TextUtils.isEmpty(flowParams.accountId)) {
                              extras.putString("accountId", flowParams.accountId);
                           }
                           if (!TextUtils.isEmpty(flowParams.obfuscatedProfileId)) {
                              extras.putString("obfuscatedProfileId", flowParams.obfuscatedProfileId);
                           }
                           if (flowParams.offerPersonalized) {
                              extras.putBoolean("isOfferPersonalizedByDeveloper", true);
                           }
                           if (!TextUtils.isEmpty(null)) {
                              extras.putStringArrayList("skusToReplace", new ArrayList<>(Arrays.asList(new String[]{null})));
                           }
                           if (!TextUtils.isEmpty(flowParams.subscriptionUpdateParams.oldPurchaseToken)) {
                              extras.putString("oldSkuPurchaseToken", flowParams.subscriptionUpdateParams.oldPurchaseToken);
                           }
                           if (!TextUtils.isEmpty(null)) {
                              extras.putString("oldSkuPurchaseId", null);
                           }
                           if (!TextUtils.isEmpty(flowParams.subscriptionUpdateParams.originalExternalTransactionId)) {
                              extras.putString("originalExternalTransactionId", flowParams.subscriptionUpdateParams.originalExternalTransactionId);
                           }
                           if (!TextUtils.isEmpty(null)) {
                              extras.putString("paymentsPurchaseParams", null);
                           }
                           // These flags are written only when true; a missing key means false.
                           if (pendingPurchases) {
                              extras.putBoolean("enablePendingPurchases", true);
                           }
                           if (alternativeBilling) {
                              extras.putBoolean("enableAlternativeBilling", true);
                           }
                           if (!skuDetailsList.isEmpty()) {
                              ArrayList<String> detailsTokens = new ArrayList<>();
                              new ArrayList<>();
                              new ArrayList<>();
                              new ArrayList<>();
                              new ArrayList<>();
                              Iterator detailsIterator = skuDetailsList.iterator();
                              if (detailsIterator.hasNext()) {
                                 detailsIterator.next();
                                 throw null;
                              }
                              if (!detailsTokens.isEmpty()) {
                                 extras.putStringArrayList("skuDetailsTokens", detailsTokens);
                              }
                              if (skuDetailsList.size() > 1) {
                                 ArrayList<String> additionalSkus = new ArrayList<>(skuDetailsList.size() - 1);
                                 ArrayList<String> additionalSkuTypes = new ArrayList<>(skuDetailsList.size() - 1);
                                 if (1 < skuDetailsList.size()) {
                                    skuDetailsList.get(1);
                                    throw null;
                                 }
                                 extras.putStringArrayList("additionalSkus", additionalSkus);
                                 extras.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                              }
                           } else {
                              // Offer tokens are added for every product in order, while details
                              // tokens and doc ids are added only when non-empty, so those lists
                              // may be shorter. Index 0 goes as productId, so 3 products give 3
                              // offer tokens and 2 additional SKUs.
                              ArrayList<String> additionalSkus = new ArrayList<>(productParamsList.size() - 1);
                              ArrayList<String> additionalSkuTypes = new ArrayList<>(productParamsList.size() - 1);
                              ArrayList<String> detailsTokens = new ArrayList<>();
                              ArrayList<String> offerTokens = new ArrayList<>();
                              ArrayList<String> serializedDocIds = new ArrayList<>();
                              for (int position = 0; position < productParamsList.size(); position++) {
                                 BillingFlowParams.ProductParams entry = (BillingFlowParams.ProductParams) productParamsList.get(position);
                                 ProductDetailsInfo entryDetails = entry.productDetails;
                                 if (!entryDetails.detailsToken.isEmpty()) {
                                    detailsTokens.add(entryDetails.detailsToken);
                                 }
                                 offerTokens.add(entry.offerToken);
                                 if (!TextUtils.isEmpty(entryDetails.serializedDocId)) {
                                    serializedDocIds.add(entryDetails.serializedDocId);
                                 }
                                 if (position > 0) {
                                    additionalSkus.add(((BillingFlowParams.ProductParams) productParamsList.get(position)).productDetails.productId);
                                    additionalSkuTypes.add(((BillingFlowParams.ProductParams) productParamsList.get(position)).productDetails.productType);
                                 }
                              }
                              extras.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerTokens);
                              if (!detailsTokens.isEmpty()) {
                                 extras.putStringArrayList("skuDetailsTokens", detailsTokens);
                              }
                              if (!serializedDocIds.isEmpty()) {
                                 extras.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocIds);
                              }
                              if (!additionalSkus.isEmpty()) {
                                 extras.putStringArrayList("additionalSkus", additionalSkus);
                                 extras.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                              }
                           }
                           // The product branch always adds the offer token list, so clients
                           // without skuOfferIdTokenSupported fail here with o and event 21.
                           if (extras.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !client.skuOfferIdTokenSupported) {
                              result = com.android.billingclient.api.b_2.o;
                              client.resultReporter.report(BillingEvents.createEvent(21, 2, result));
                              client.setBillingResult(result);
                              break launch;
                           }
                           if (details != null) {
                              throw null;
                           }
                           int hasSkuPackage;
                           // hasSkuPackage feeds the API version choice below.
                           if (!TextUtils.isEmpty(firstProductParams.productDetails.json.optString("packageName"))) {
                              extras.putString("skuPackageName", firstProductParams.productDetails.json.optString("packageName"));
                              hasSkuPackage = 1;
                           } else {
                              hasSkuPackage = 0;
                           }
                           if (!TextUtils.isEmpty(null)) {
                              extras.putString("accountName", null);
                           }
                           // The proxy package comes from the intent that started the activity; a
                           // null intent only logs.
                           Intent activityIntent = premiumActivity.getIntent();
                           if (activityIntent == null) {
                              BillingLogger.logWarning("BillingClient", "Activity's intent is null.");
                           } else if (!TextUtils.isEmpty(activityIntent.getStringExtra("PROXY_PACKAGE"))) {
                              String proxyPackage = activityIntent.getStringExtra("PROXY_PACKAGE");
                              extras.putString("proxyPackage", proxyPackage);
                              // A missing proxy package records "package not found" instead of
                              // stopping the launch.
                              try {
                                 extras.putString("proxyPackageVersion",
                                       client.context.getPackageManager().getPackageInfo(proxyPackage, 0).versionName);
                              } catch (PackageManager.NameNotFoundException e) {
                                 extras.putString("proxyPackageVersion", "package not found");
                              }
                           }
                           // 17 when product details are supported and params exist, else 15 with
                           // package name support and a package set, else 9 with pending
                           // purchases, else 6. With product details unsupported but a package
                           // name present, the result is 15.
                           int apiVersion = client.productDetailsSupported && !productParamsList.isEmpty() ? 17
                                 : client.skuPackageNameSupported && hasSkuPackage != 0 ? 15 : client.pendingPurchases ? 9 : 6;
                           failureEventCode = 78;
                           callable = new BuyIntentCallable(client, apiVersion, productId, productType, flowParams, extras);
                        } else {
                           failureEventCode = 80;
                           callable = new SimpleCallable(client, productId, productType);
                        }
                        // Runs on the client's executor with a 5000 ms timeout; a null future
                        // counts as failure j with event 25.
                        Future future = client.postWithTimeout(callable, 5000L, null, client.executor);
                        try {
                           if (future == null) {
                              result = com.android.billingclient.api.b_2.j;
                              client.resultReporter.report(BillingEvents.createEvent(25, 2, result));
                              client.setBillingResult(result);
                              break launch;
                           }
                           // Waits up to 5000 ms; a timeout or cancellation gives k with event 4,
                           // and any other exception gives j with event 5.
                           Bundle response = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                           int responseCode = BillingLogger.getResponseCode("BillingClient", response);
                           String debugMessage = BillingLogger.getDebugMessage("BillingClient", response);
                           // A non-zero code builds the result from the code and debug message;
                           // event 23 when a bundle came back, else the 78 or 80 chosen above.
                           if (responseCode != 0) {
                              BillingLogger.logWarning("BillingClient", "Unable to buy item, Error response code: " + responseCode);
                              result = com.android.billingclient.api.b_2.a(debugMessage, responseCode);
                              client.resultReporter.report(BillingEvents.createEvent(response != null ? 23 : failureEventCode, 2, result));
                              client.setBillingResult(result);
                              break launch;
                           }
                           // On success the BUY_INTENT from the response is handed to
                           // ProxyBillingActivity, started from this activity, and the result is
                           // i.
                           Intent intent = new Intent(premiumActivity, ProxyBillingActivity.class);
                           intent.putExtra("BUY_INTENT", (PendingIntent) response.getParcelable("BUY_INTENT"));
                           premiumActivity.startActivity(intent);
                        } catch (TimeoutException | CancellationException e) {
                           BillingLogger.logException("BillingClient", "Time out while launching billing flow. Try to reconnect", e);
                           result = com.android.billingclient.api.b_2.k;
                           client.resultReporter.report(BillingEvents.createEvent(4, 2, result));
                           client.setBillingResult(result);
                           break launch;
                        } catch (Exception e) {
                           BillingLogger.logException("BillingClient", "Exception while launching billing flow. Try to reconnect", e);
                           result = com.android.billingclient.api.b_2.j;
                           client.resultReporter.report(BillingEvents.createEvent(5, 2, result));
                           client.setBillingResult(result);
                           break launch;
                        }
                        result = com.android.billingclient.api.b_2.i;
                     } else {
                        BillingLogger.logWarning("BillingClient", "Current client doesn't support purchases with ProductDetails.");
                        result = com.android.billingclient.api.b_2.p;
                        client.resultReporter.report(BillingEvents.createEvent(20, 2, result));
                        client.setBillingResult(result);
                     }
                  } else {
                     BillingLogger.logWarning("BillingClient", "Current client doesn't support subscriptions.");
                     result = com.android.billingclient.api.b_2.l;
                     client.resultReporter.report(BillingEvents.createEvent(9, 2, result));
                     client.setBillingResult(result);
                  }
               }
            } else {
               result = com.android.billingclient.api.b_2.r;
               client.resultReporter.report(BillingEvents.createEvent(12, 2, result));
            }
         }
         // Only these codes show the snackbar (-1 is Snackbar.LENGTH_SHORT); 0 and any unlisted
         // code show nothing here.
         int code = result.a;
         if (code == -3 || code == -2 || code == -1 || code == 1 || code == 7 || code == 3 || code == 4 || code == 5) {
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
