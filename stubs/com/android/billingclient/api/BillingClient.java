/*
 * Stand-in for the Play Billing Library (com.android.billingclient.api; not served by the
 * registry, and no Play Store here): the client of a store that answers unpaid. Setup succeeds;
 * product details answer every in-app product asked for, with a price; the owned purchases and
 * the history come from PURCHASES, which is empty unless test code fills it; a purchase flow
 * ends with USER_CANCELED and no purchase. Listeners hear back through the main looper.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.List;
import java.util.Locale;

public final class BillingClient {

    /** The response codes of billing calls. */
    public @interface BillingResponseCode {
        int SERVICE_TIMEOUT = -3;
        int FEATURE_NOT_SUPPORTED = -2;
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int SERVICE_UNAVAILABLE = 2;
        int BILLING_UNAVAILABLE = 3;
        int ITEM_UNAVAILABLE = 4;
        int DEVELOPER_ERROR = 5;
        int ERROR = 6;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
    }

    /** The product types. */
    public @interface ProductType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    /** The store's record of the user's purchases; only test code adds to it. */
    static final List<Purchase> PURCHASES = new ArrayList<>();

    /** The price of every in-app product of the stand-in store, in micros of the local currency. */
    private static final long PRICE_MICROS = 4_990_000L;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        purchasesUpdatedListener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    private static BillingResult result(int code, String message) {
        return BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build();
    }

    private static BillingResult disconnected() {
        return result(BillingResponseCode.SERVICE_DISCONNECTED, "Service connection is disconnected.");
    }

    /**
     * The library binds to the Play Store service and can report a failed setup. This stub marks
     * itself ready at once, always posts OK and never calls onBillingServiceDisconnected.
     */
    public void startConnection(BillingClientStateListener listener) {
        ready = true;
        mainHandler.post(() -> listener.onBillingSetupFinished(result(BillingResponseCode.OK, "")));
    }

    public boolean isReady() {
        return ready;
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        final boolean connected = ready;
        List<ProductDetails> details = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.getProductList()) {
            if (ProductType.INAPP.equals(product.getProductType())) {
                // The library answers only products set up in the store. This stub makes details
                // for any in-app id it is asked about and skips every subscription product.
                details.add(new ProductDetails(product.getProductId(), product.getProductType(), localPrice()));
            }
        }
        mainHandler.post(() -> {
            if (connected) {
                listener.onProductDetailsResponse(result(BillingResponseCode.OK, ""), details);
            } else {
                listener.onProductDetailsResponse(disconnected(), new ArrayList<>());
            }
        });
    }

    private static ProductDetails.OneTimePurchaseOfferDetails localPrice() {
        Currency currency;
        try {
            currency = Currency.getInstance(Locale.getDefault());
        } catch (IllegalArgumentException e) {
            currency = Currency.getInstance(Locale.US);
        }
        NumberFormat format = NumberFormat.getCurrencyInstance(Locale.getDefault());
        format.setCurrency(currency);
        return new ProductDetails.OneTimePurchaseOfferDetails(format.format(PRICE_MICROS / 1_000_000.0));
    }

    public void queryPurchasesAsync(String productType, PurchasesResponseListener listener) {
        final boolean connected = ready;
        List<Purchase> owned = ProductType.INAPP.equals(productType) ? new ArrayList<>(PURCHASES) : new ArrayList<>();
        mainHandler.post(() -> listener.onQueryPurchasesResponse(
                connected ? result(BillingResponseCode.OK, "") : disconnected(),
                connected ? owned : new ArrayList<>()));
    }

    public void queryPurchaseHistoryAsync(QueryPurchaseHistoryParams params, PurchaseHistoryResponseListener listener) {
        final boolean connected = ready;
        List<PurchaseHistoryRecord> history = new ArrayList<>();
        if (ProductType.INAPP.equals(params.getProductType())) {
            for (Purchase purchase : PURCHASES) {
                try {
                    history.add(new PurchaseHistoryRecord(purchase.getOriginalJson(), purchase.getSignature()));
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        mainHandler.post(() -> listener.onPurchaseHistoryResponse(
                connected ? result(BillingResponseCode.OK, "") : disconnected(),
                connected ? history : null));
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        BillingResult outcome;
        if (!ready) {
            outcome = disconnected();
        } else {
            // The library sends the acknowledgement to the store. This stub looks the token up in
            // PURCHASES and swaps the match for a copy whose JSON has acknowledged set to true.
            outcome = result(BillingResponseCode.ITEM_NOT_OWNED, "Purchase not found.");
            for (int i = 0; i < PURCHASES.size(); i++) {
                Purchase purchase = PURCHASES.get(i);
                if (purchase.getPurchaseToken().equals(params.getPurchaseToken())) {
                    try {
                        JSONObject json = new JSONObject(purchase.getOriginalJson()).put("acknowledged", true);
                        PURCHASES.set(i, new Purchase(json.toString(), purchase.getSignature()));
                    } catch (JSONException e) {
                        throw new IllegalStateException(e);
                    }
                    outcome = result(BillingResponseCode.OK, "");
                }
            }
        }
        final BillingResult answer = outcome;
        if (listener != null) {
            mainHandler.post(() -> listener.onAcknowledgePurchaseResponse(answer));
        }
    }

    /** Opens the purchase flow, which the user leaves without buying. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) {
            return disconnected();
        }
        // No purchase screen is shown, unlike the library: the call returns OK, then the builder's
        // listener hears USER_CANCELED with a null list.
        mainHandler.post(() -> purchasesUpdatedListener.onPurchasesUpdated(
                result(BillingResponseCode.USER_CANCELED, "User canceled."), null));
        return result(BillingResponseCode.OK, "");
    }

    public static final class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            if (context == null) {
                throw new IllegalArgumentException("Please provide a valid Context.");
            }
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            return new BillingClient(listener);
        }
    }
}
