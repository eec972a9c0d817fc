package com.elveren.datetimestamp.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;

import androidx.appcompat.app.AppCompatActivity;
import app.binding.OptionGridBinding;
import app.camera.ui.AppsContactClickListener;
import app.camera.ui.DialogClickListener;
import keys.CacheKey;
import app.ui.listeners.DialogActionListener;
import app.ui.listeners.DialogSaveClickListener;
import app.ui.listeners.MultiActionListener;
import options.LoadOptions;
import signature.AppVersionSignatures;
import signature.ResourceSignature;
import signature.StringKey;
import state.RatingState;
import text.TextMatcher;
import views.ViewFinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.elveren.datetimestamp.R;

import java.util.UUID;

/**
 * Static helpers for the rating dialog, image type checks, SDK checks, Play Store links and app
 * sharing.
 */
public final class AppUtils {

    /**
     * Inflates the rating layout, binds its views, shows the dialog and wires one click listener
     * to each star, the close icon and the rate button. Every listener shares the same
     * RatingState.
     */
    public static final void showRatingDialog(Activity activity) {
        final RatingState ratingDialog = new RatingState();
        View root = activity.getLayoutInflater().inflate(R.layout.rating_dialog_rate_us, null, false);
        OptionGridBinding bind = null;
        // id of the view being looked up, reported when it is missing
        int id;
        // Each lookup stores its id first. When a view is missing, the break leaves bind null and
        // id names that missing view.
        findViews:
        {
            id = R.id.gif_hand_up;
            ImageView handUp = (ImageView) ViewFinder.findChildById(root, id);
            if (handUp == null) break findViews;
            id = R.id.img_close;
            ImageView close = (ImageView) ViewFinder.findChildById(root, id);
            if (close == null) break findViews;
            id = R.id.ll_mid;
            if ((LinearLayout) ViewFinder.findChildById(root, id) == null) break findViews;
            id = R.id.rating_svg;
            if ((ImageView) ViewFinder.findChildById(root, id) == null) break findViews;
            id = R.id.rl_rate_us;
            RelativeLayout rateUs = (RelativeLayout) ViewFinder.findChildById(root, id);
            if (rateUs == null) break findViews;
            id = R.id.rl_star1;
            RelativeLayout starLayout1 = (RelativeLayout) ViewFinder.findChildById(root, id);
            if (starLayout1 == null) break findViews;
            id = R.id.rl_star2;
            RelativeLayout starLayout2 = (RelativeLayout) ViewFinder.findChildById(root, id);
            if (starLayout2 == null) break findViews;
            id = R.id.rl_star3;
            RelativeLayout starLayout3 = (RelativeLayout) ViewFinder.findChildById(root, id);
            if (starLayout3 == null) break findViews;
            id = R.id.rl_star4;
            RelativeLayout starLayout4 = (RelativeLayout) ViewFinder.findChildById(root, id);
            if (starLayout4 == null) break findViews;
            id = R.id.rl_star5;
            RelativeLayout starLayout5 = (RelativeLayout) ViewFinder.findChildById(root, id);
            if (starLayout5 == null) break findViews;
            id = R.id.star1;
            ImageView star1 = (ImageView) ViewFinder.findChildById(root, id);
            if (star1 == null) break findViews;
            id = R.id.star2;
            ImageView star2 = (ImageView) ViewFinder.findChildById(root, id);
            if (star2 == null) break findViews;
            id = R.id.star3;
            ImageView star3 = (ImageView) ViewFinder.findChildById(root, id);
            if (star3 == null) break findViews;
            id = R.id.star4;
            ImageView star4 = (ImageView) ViewFinder.findChildById(root, id);
            if (star4 == null) break findViews;
            id = R.id.star5;
            ImageView star5 = (ImageView) ViewFinder.findChildById(root, id);
            if (star5 == null) break findViews;
            bind = new OptionGridBinding((RelativeLayout) root, handUp, close, rateUs, starLayout1, starLayout2,
                    starLayout3, starLayout4, starLayout5, star1, star2, star3, star4, star5);
        }
        // A layout without any one of the required views fails here with the resource name of the
        // first missing id.
        if (bind == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }

        // The mask 15 keeps the screen size bits. Values of 3 and up (large and xlarge) get the
        // tablet dialog style.
        int screenSize = activity.getResources().getConfiguration().screenLayout & 15;
        int theme = screenSize >= 3 ? R.style.mydialogTab : R.style.mydialog;

        AlertDialog.Builder builder = new AlertDialog.Builder(activity, theme);
        builder.P.r = root;
        builder.P.m = false;
        AlertDialog dialog = builder.a();
        dialog.show();

        // Glide loads the hand animation drawable into the first icon of the binding.
        RequestManager requestManager = Glide.getRetriever(activity).get(activity);
        Integer handUpRes = R.drawable.hand_up;
        RequestBuilder drawableRequest = new RequestBuilder<>(requestManager.glide, requestManager, Drawable.class,
                requestManager.context);
        RequestBuilder request = drawableRequest.C(handUpRes);
        // signature keyed on the app version and night mode so the cached image follows resource changes
        Context context = drawableRequest.U;
        String packageName = context.getPackageName();
        // Version keys are cached per package name, so the lookup below runs once per process.
        CacheKey versionKey = (CacheKey) AppVersionSignatures.versionKeys.get(packageName);
        if (versionKey == null) {
            PackageInfo info = null;
            try {
                info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                Log.e("AppVersionSignature",
                        new StringBuilder("Cannot resolve info for").append(context.getPackageName()).toString(), e);
            }
            // If package info cannot be read, a random UUID is used. It is cached like a real
            // version, so it stays the same until the process restarts. For example, versionCode
            // 42 gives the key "42".
            String version = info != null ? String.valueOf(info.versionCode) : UUID.randomUUID().toString();
            StringKey newKey = new StringKey(version);
            // putIfAbsent returns the value that was already there when another caller stored a
            // key first. Both callers then share that key.
            versionKey = (CacheKey) AppVersionSignatures.versionKeys.putIfAbsent(packageName, newKey);
            if (versionKey == null) {
                versionKey = newKey;
            }
        }
        // The mask 48 keeps the night mode bits of uiMode. Switching between light and dark
        // changes the signature and avoids a stale cached image.
        int nightMode = context.getResources().getConfiguration().uiMode & 48;
        ResourceSignature signature = new ResourceSignature(nightMode, versionKey);
        request.apply(new LoadOptions().withSignature(signature)).into(bind.iconA);

        bind.panelB.setOnClickListener(new DialogClickListener(5, bind, ratingDialog));
        bind.panelC.setOnClickListener(new AppsContactClickListener(2, bind, ratingDialog));
        bind.panelD.setOnClickListener(new RateUsThreeStarListener(bind, ratingDialog));
        bind.panelE.setOnClickListener(new DialogSaveClickListener(3, bind, ratingDialog));
        bind.panelF.setOnClickListener(new RateUsFiveStarListener(bind, ratingDialog));
        bind.panelA.setOnClickListener(new DialogActionListener(ratingDialog, activity, dialog, 2));
        bind.iconB.setOnClickListener(new MultiActionListener(dialog, ratingDialog, 4));
    }

    public static String text = "";

    /**
     * String.valueOf turns a null type into "null", so an unknown type reaches the matcher instead
     * of throwing.
     */
    public static final boolean isImageUri(Context context, Uri uri) {
        String type = String.valueOf(context.getContentResolver().getType(uri));
        return TextMatcher.matches(type, "image");
    }

    /**
     * SDK 30 is Android 11.
     */
    public static final boolean isAndroid11OrLater() {
        return Build.VERSION.SDK_INT >= 30;
    }

    /**
     * SDK 34 is Android 14.
     */
    public static final boolean isAndroid14OrLater() {
        return Build.VERSION.SDK_INT >= 34;
    }

    /**
     * Opens the store's web URL for this package. startActivity throws if no app handles the VIEW
     * intent.
     */
    public static final void openPlayStore(Activity context) {
        String packageName = context.getPackageName();
        context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
    }

    /**
     * Shares plain text through a chooser, using the app name as the subject.
     */
    public static final void shareApp(AppCompatActivity context) {
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("text/plain");
        intent.putExtra("android.intent.extra.SUBJECT", context.getResources().getString(R.string.app_name));
        intent.putExtra("android.intent.extra.TEXT", context.getResources().getString(R.string.share_app_text));
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.share_app_using)));
    }

    /**
     * selected is a zero-based index. 0 fills one star and 4 fills all five. A negative value
     * leaves all five empty, and anything above 4 acts like 4. For example, selected 2 fills the
     * first three stars.
     */
    public static final void setRatingStars(OptionGridBinding bind, int selected) {
        // All stars are reset first so that lowering the rating clears the stars above it.
        bind.iconC.setImageResource(R.drawable.star_empty);
        bind.iconD.setImageResource(R.drawable.star_empty);
        bind.iconE.setImageResource(R.drawable.star_empty);
        bind.iconF.setImageResource(R.drawable.star_empty);
        bind.iconG.setImageResource(R.drawable.star_empty);
        for (int i = 0; i <= selected; i++) {
            if (i <= 0) {
                bind.iconC.setImageResource(R.drawable.star_filled);
            } else if (i <= 1) {
                bind.iconC.setImageResource(R.drawable.star_filled);
                bind.iconD.setImageResource(R.drawable.star_filled);
            } else if (i <= 2) {
                bind.iconC.setImageResource(R.drawable.star_filled);
                bind.iconD.setImageResource(R.drawable.star_filled);
                bind.iconE.setImageResource(R.drawable.star_filled);
            } else if (i <= 3) {
                bind.iconC.setImageResource(R.drawable.star_filled);
                bind.iconD.setImageResource(R.drawable.star_filled);
                bind.iconE.setImageResource(R.drawable.star_filled);
                bind.iconF.setImageResource(R.drawable.star_filled);
            } else if (i <= 4) {
                bind.iconC.setImageResource(R.drawable.star_filled);
                bind.iconD.setImageResource(R.drawable.star_filled);
                bind.iconE.setImageResource(R.drawable.star_filled);
                bind.iconF.setImageResource(R.drawable.star_filled);
                bind.iconG.setImageResource(R.drawable.star_filled);
            }
        }
    }

}
