/*
 * Premium purchase screen that sets up billing and grants the pro flag for completed purchases.
 * onCreate lays the window out edge to edge and binds the views. It then installs an insets
 * listener chosen by SDK level, builds a BillingClient, and starts its asynchronous connection.
 * Purchase results arrive through PurchaseUpdateListener, and completed purchases go through
 * acknowledgePurchase, which stores pro before acknowledging. applyInsets turns system bar sizes
 * into margins on the top bar and the buy button.
 */
package com.elveren.datetimestamp.ui.activities;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ProductDetails;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.android.billingclient.api.Purchase;
import com.elveren.datetimestamp.R;
import com.elveren.datetimestamp.utils.PreferenceUtility;
import com.elveren.datetimestamp.utils.ViewUtils;

import java.util.List;

import androidx.appcompat.app.AppCompatActivity;
import listeners.PurchaseUpdateListener;

public class PremiumActivity extends AppCompatActivity {
    /**
     * applyInsets dereferences this, so it must exist before insets arrive; onCreate sets it
     * before it installs either insets listener.
     */
    public ViewUtils viewUtils;

    public List<ProductDetails> productList;
    public BillingClient billingClient;
    /**
     * Filled from the loading_price string resource in onCreate.
     */
    public String loadingPriceText;
    public RelativeLayout topLayout, snackbarPlaceholder, buyPremiumLayout;
    public ImageView closeImage;

    public AppCompatTextView priceText;
    /**
     * Acknowledgement callback that ignores the BillingResult, so a failed acknowledgement is not
     * reported anywhere on this screen.
     */
    public AcknowledgePurchaseResponseListener fragmentManager = billingResult -> { };
    public static final int ZERO_VALUE = 0x0;

    /**
     * Stores pro locally before acknowledging, so the flag is set even if the acknowledgement call
     * later fails. Purchases that are already acknowledged skip the billing call, so repeated
     * deliveries of the same purchase cost one preference write each.
     */
    public final void acknowledgePurchase(Purchase purchase) {
        // Only a purchased state (1) gives pro; a pending one (2) waits.
        int purchaseState1 =
                purchase.getPurchaseState();

        if (purchaseState1 == 1) {
            PreferenceUtility.setHasPro(this, true);
            if (!purchase.isAcknowledged()) {
                AcknowledgePurchaseParams.Builder builder = AcknowledgePurchaseParams.newBuilder();
                builder.setPurchaseToken(purchase.getPurchaseToken());
                AcknowledgePurchaseParams acknowledgeParams = builder.build();
                billingClient.acknowledgePurchase(
                        acknowledgeParams,
                        fragmentManager);
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_premium);
        Window window = getWindow();
        // With no layout limits the content draws under the status and navigation bars, which is
        // why the insets listeners add margins to keep controls clear of them.
        window.setFlags(
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        if (Build.VERSION.SDK_INT >= 23) {
            getWindow()
                    .getDecorView()
                    .setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        viewUtils = new ViewUtils();
        // The open_pro preference defaults to true when it is absent. It is cleared only when this
        // screen is started with a message extra, so it stays set until the paywall is reached
        // that way.
        if (getIntent().hasExtra("message")) {
            if (PreferenceUtility.getBooleanPreference(
                    this,
                    "open_pro",
                    Boolean.TRUE)) {
                PreferenceUtility.setBooleanPreference(
                        this,
                        "open_pro",
                        Boolean.FALSE);
            }
        }

        RelativeLayout parentLayout = findViewById(R.id.rl_root);
        topLayout = findViewById(R.id.rl_top);
        closeImage = findViewById(R.id.img_close);
        snackbarPlaceholder = findViewById(R.id.snackbar_placeholder);
        buyPremiumLayout = findViewById(R.id.rl_buy_premium);
        priceText = findViewById(R.id.txt_price);

        // Below API 30 the older listener is used, because applyInsets relies on
        // WindowInsets.Type, which exists only from API 30.
        if (Build.VERSION.SDK_INT >= 30) {
            getWindow()
                    .getDecorView()
                    .setOnApplyWindowInsetsListener(new PremiumInsetsListener(this));
        } else {
            getWindow()
                    .getDecorView()
                    .setOnApplyWindowInsetsListener(new PremiumLayoutInsetsListener(this));
        }

        loadingPriceText = getResources().getString(R.string.loading_price);
        // enablePendingPurchases lets purchases in the pending state reach PurchaseUpdateListener,
        // where acknowledgePurchase holds off on them until they complete.
        billingClient = BillingClient.newBuilder(this).setListener(new PurchaseUpdateListener(this)).enablePendingPurchases().build();
        BillingClient billingClient2 = this.billingClient;
        PremiumBillingSetupListener premiumBillingSetupListener = new PremiumBillingSetupListener(this);
        // The connection is asynchronous, so any work that needs a ready client has to happen in
        // PremiumBillingSetupListener, not after this call.
        billingClient2.startConnection(premiumBillingSetupListener);

        // Close uses action code 0 of ItemActionClickListener, while the buy row has its own
        // purchase listener.
        closeImage.setOnClickListener(new ItemActionClickListener(0, this));
        buyPremiumLayout.setOnClickListener(new PremiumPurchaseClickListener(this));
    }

    /**
     * Margins are assigned, not added, so repeated inset passes do not pile up. Example: a 48px
     * navigation bar gives a bottom margin of 48 plus dpToPx(16); with no navigation bar the
     * margin falls back to dpToPx(24).
     */
    public static void applyInsets(PremiumActivity activity, WindowInsets insets) {
        // The status bar height becomes the top bar's top margin, so the header sits just below
        // the status bar.
        int statusBarHeight = insets.getInsets(WindowInsets.Type.statusBars()).top;
        int navigationBarHeight = insets.getInsets(WindowInsets.Type.navigationBars()).bottom;

        ((ViewGroup.MarginLayoutParams) activity.topLayout.getLayoutParams()).topMargin = statusBarHeight;
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) activity.buyPremiumLayout.getLayoutParams();

        if (navigationBarHeight != 0) {
            ViewUtils viewUtils = activity.viewUtils;
            viewUtils.getClass();
            params.bottomMargin = navigationBarHeight + ViewUtils.dpToPx(16);
        } else {
            ViewUtils viewUtils = activity.viewUtils;
            viewUtils.getClass();
            params.bottomMargin = ViewUtils.dpToPx(24);
        }
    }

    /**
     * Back closes the screen with the slide-down pair of animations instead of the default
     * transition.
     */
    @Override
    public final void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.slide_in_down, R.anim.slide_out_down);
    }


}
