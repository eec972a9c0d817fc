/*
 * Static helpers for the app's screens: a rating dialog that cannot be cancelled, a content-type
 * check, SDK-level checks, a store link and a share chooser. showRatingDialog inflates its layout
 * and gathers the required child views into an OptionGridBinding. It then shows the dialog and
 * attaches click listeners to seven bound views. All of these listeners share the same binding and
 * one RatingState object. setRatingStars repaints the five star images from a zero-based index.
 */
package com.elveren.datetimestamp.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;

import androidx.appcompat.app.AppCompatActivity;
import app.binding.OptionGridBinding;
import app.camera.ui.AppsContactClickListener;
import app.camera.ui.DialogClickListener;
import app.ui.listeners.DialogActionListener;
import app.ui.listeners.DialogSaveClickListener;
import app.ui.listeners.MultiActionListener;
import state.RatingState;
import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.Glide;
import com.elveren.datetimestamp.R;


public final class AppUtils {

    /**
     * Inflates and shows a dialog, so it must be called on the UI thread with an activity that is
     * still alive.
     */
    public static final void showRatingDialog(Activity activity) {
        final RatingState ratingDialog = new RatingState();
        // Inflated without a parent; the dialog becomes its container through setView.
        View root = activity.getLayoutInflater().inflate(R.layout.rating_dialog_rate_us, null, false);
        OptionGridBinding bind = null;
        // id of the view being looked up, reported when it is missing
        int id;
        // Each lookup stores its id before searching. When a view is missing, the break leaves
        // bind null and id names that view in the exception below. The first missing view stops
        // the search. ll_mid and rating_svg are only checked for presence and are not kept.
        findViews:
        {
            id = R.id.gif_hand_up;
            ImageView handUp = (ImageView) ViewBindings.findChildViewById(root, id);
            if (handUp == null) break findViews;
            id = R.id.img_close;
            ImageView close = (ImageView) ViewBindings.findChildViewById(root, id);
            if (close == null) break findViews;
            id = R.id.ll_mid;
            if ((LinearLayout) ViewBindings.findChildViewById(root, id) == null) break findViews;
            id = R.id.rating_svg;
            if ((ImageView) ViewBindings.findChildViewById(root, id) == null) break findViews;
            id = R.id.rl_rate_us;
            RelativeLayout rateUs = (RelativeLayout) ViewBindings.findChildViewById(root, id);
            if (rateUs == null) break findViews;
            id = R.id.rl_star1;
            RelativeLayout starLayout1 = (RelativeLayout) ViewBindings.findChildViewById(root, id);
            if (starLayout1 == null) break findViews;
            id = R.id.rl_star2;
            RelativeLayout starLayout2 = (RelativeLayout) ViewBindings.findChildViewById(root, id);
            if (starLayout2 == null) break findViews;
            id = R.id.rl_star3;
            RelativeLayout starLayout3 = (RelativeLayout) ViewBindings.findChildViewById(root, id);
            if (starLayout3 == null) break findViews;
            id = R.id.rl_star4;
            RelativeLayout starLayout4 = (RelativeLayout) ViewBindings.findChildViewById(root, id);
            if (starLayout4 == null) break findViews;
            id = R.id.rl_star5;
            RelativeLayout starLayout5 = (RelativeLayout) ViewBindings.findChildViewById(root, id);
            if (starLayout5 == null) break findViews;
            id = R.id.star1;
            ImageView star1 = (ImageView) ViewBindings.findChildViewById(root, id);
            if (star1 == null) break findViews;
            id = R.id.star2;
            ImageView star2 = (ImageView) ViewBindings.findChildViewById(root, id);
            if (star2 == null) break findViews;
            id = R.id.star3;
            ImageView star3 = (ImageView) ViewBindings.findChildViewById(root, id);
            if (star3 == null) break findViews;
            id = R.id.star4;
            ImageView star4 = (ImageView) ViewBindings.findChildViewById(root, id);
            if (star4 == null) break findViews;
            id = R.id.star5;
            ImageView star5 = (ImageView) ViewBindings.findChildViewById(root, id);
            if (star5 == null) break findViews;
            // The cast requires the layout's top element to be a RelativeLayout.
            bind = new OptionGridBinding((RelativeLayout) root, handUp, close, rateUs, starLayout1, starLayout2,
                    starLayout3, starLayout4, starLayout5, star1, star2, star3, star4, star5);
        }
        if (bind == null) {
            // getResourceName turns the numeric id into its package:type/name form for the
            // message.
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }

        // 15 is the size mask of Configuration.screenLayout, where 3 is large and 4 is xlarge.
        // Large screens get the mydialogTab style; small (1), normal (2) and undefined (0) screens
        // get mydialog.
        int screenSize = activity.getResources().getConfiguration().screenLayout & 15;
        int theme = screenSize >= 3 ? R.style.mydialogTab : R.style.mydialog;

        AlertDialog.Builder builder = new AlertDialog.Builder(activity, theme);
        builder.setView(root);
        // Back presses and taps outside do not close the dialog, so it closes only through code
        // that holds it.
        builder.setCancelable(false);
        AlertDialog dialog = builder.create();
        dialog.show();

        // Glide ties this request to the activity's lifecycle.
        Glide.with(activity).load(R.drawable.hand_up).into(bind.iconA);

        bind.panelB.setOnClickListener(new DialogClickListener(5, bind, ratingDialog));
        bind.panelC.setOnClickListener(new AppsContactClickListener(2, bind, ratingDialog));
        bind.panelD.setOnClickListener(new RateUsThreeStarListener(bind, ratingDialog));
        bind.panelE.setOnClickListener(new DialogSaveClickListener(3, bind, ratingDialog));
        bind.panelF.setOnClickListener(new RateUsFiveStarListener(bind, ratingDialog));
        // Only this listener and the one on the close-side icon below receive the dialog itself.
        bind.panelA.setOnClickListener(new DialogActionListener(ratingDialog, activity, dialog, 2));
        bind.iconB.setOnClickListener(new MultiActionListener(dialog, ratingDialog, 4));
    }

    public static String text = "";

    /**
     * getType returns null for an unknown type, and String.valueOf turns that into "null". That
     * fails the prefix check, so unknown content counts as not an image, while "image/png" passes.
     */
    public static final boolean isImageUri(Context context, Uri uri) {
        String type = String.valueOf(context.getContentResolver().getType(uri));
        return type.startsWith("image");
    }

    public static final boolean isAndroid11OrLater() {
        return Build.VERSION.SDK_INT >= 30;
    }

    public static final boolean isAndroid14OrLater() {
        return Build.VERSION.SDK_INT >= 34;
    }

    /**
     * Builds the store's web details link from this app's own package name and lets any app that
     * handles ACTION_VIEW for it open the link.
     */
    public static final void openPlayStore(Activity context) {
        String packageName = context.getPackageName();
        context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
    }

    /**
     * The subject is the app name and the body is the share text. The chooser lets the user pick
     * the target app on every call.
     */
    public static final void shareApp(AppCompatActivity context) {
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("text/plain");
        intent.putExtra("android.intent.extra.SUBJECT", context.getResources().getString(R.string.app_name));
        intent.putExtra("android.intent.extra.TEXT", context.getResources().getString(R.string.share_app_text));
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.share_app_using)));
    }

    /**
     * Clears all five stars, then fills the first selected+1 stars in order C to G. Each pass
     * repaints every star up to i, so the last pass decides the result. Example: selected 2 gives
     * i=0 filling C, i=1 filling C and D, and i=2 filling C, D and E, so three stars are filled. A
     * negative value leaves all stars empty, and 4 or more fills all five.
     */
    public static final void setRatingStars(OptionGridBinding bind, int selected) {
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
