/*
 * Keeps direct references to the exit dialog's views so callers reach them without lookups. The
 * constructor takes every view already found, and getRoot returns the outer LinearLayout as the
 * view to show.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBinding;

/**
 * The exit dialog's views (dialog_exit_native): the native ad card with its frame and progress
 * bar, and the "No" and "Yes" buttons.
 */
public final class DialogExitNativeBinding implements ViewBinding {
    @NonNull
    public final LinearLayout dialogLayout;
    @NonNull
    public final CardView adCard;
    @NonNull
    public final FrameLayout nativeAdFrame;
    @NonNull
    public final TextView btnNo;
    @NonNull
    public final TextView btnYes;
    @NonNull
    public final ProgressBar nativeAdProgress;

    /**
     * Does no lookup of its own. The caller must pass views taken from one inflated layout, with
     * dialogLayout as its outermost view, because that is the view getRoot hands back.
     */
    public DialogExitNativeBinding(@NonNull final LinearLayout dialogLayout,
                                   @NonNull final CardView adCard,
                                   @NonNull final FrameLayout nativeAdFrame,
                                   @NonNull final TextView btnNo,
                                   @NonNull final TextView btnYes,
                                   @NonNull final ProgressBar nativeAdProgress) {
      this.dialogLayout = dialogLayout;
      this.adCard = adCard;
      this.nativeAdFrame = nativeAdFrame;
      this.btnNo = btnNo;
      this.btnYes = btnYes;
      this.nativeAdProgress = nativeAdProgress;
    }

    @Override
    @NonNull
    public View getRoot() {
      // The root is the first view passed to the constructor.
      return dialogLayout;
    }
}
