package com.elveren.datetimestamp.ui.activities;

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
import androidx.fragment.app.r0_2;

import com.android.billingclient.api.Purchase;
import com.elveren.datetimestamp.R;
import com.elveren.datetimestamp.utils.PreferenceUtility;
import com.elveren.datetimestamp.utils.ViewUtils;

import java.util.List;

import androidx.appcompat.app.AppCompatActivity;
import billing.AcknowledgeParams;
import billing.BillingConnection;
import billing.ProductInfo;
import listeners.PurchaseUpdateListener;
import support.BillingConnectionFactory;

public class PremiumActivity extends AppCompatActivity {
    public ViewUtils viewUtils;

    public List<ProductInfo> productList;
    public BillingConnection billingClient;
    public String loadingPriceText;
    public RelativeLayout topLayout, snackbarPlaceholder, buyPremiumLayout;
    public ImageView closeImage;

    public AppCompatTextView priceText;
    public r0_2 fragmentManager = new r0_2();
    public static final int ZERO_VALUE = 0x0;

    public final void acknowledgePurchase(Purchase purchase) {
        // A raw state of 4 means pending (2); anything else counts as purchased (1).
        int purchaseState1 =
                purchase.c.optInt("purchaseState", 1) != 4 ? 1 : 2;

        if (purchaseState1 == 1) {
            PreferenceUtility.setHasPro(this, true);
            if (!purchase.c.optBoolean("acknowledged", true)) {
                AcknowledgeParams.Builder builder = new AcknowledgeParams.Builder();
                builder.purchaseToken = purchase.a();
                AcknowledgeParams acknowledgeParams = builder.build();
                billingClient.acknowledge(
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
        billingClient = BillingConnectionFactory.create(this, new PurchaseUpdateListener(this));
        BillingConnection billingClient2 = this.billingClient;
        PremiumBillingSetupListener premiumBillingSetupListener = new PremiumBillingSetupListener(this);
        billingClient2.startConnection(premiumBillingSetupListener);

        closeImage.setOnClickListener(new ItemActionClickListener(0, this));
        buyPremiumLayout.setOnClickListener(new PremiumPurchaseClickListener(this));
    }

    public static void applyInsets(PremiumActivity activity, WindowInsets insets) {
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

    @Override
    public final void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.slide_in_down, R.anim.slide_out_down);
    }


}
