/*
 * While the animation it listens to starts, fades the content's u view, and v when visible, from
 * alpha 1 to 0 over 180 ms with no delay. When the animation ends, it calls d() on the bar.
 */
package app.snackbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.ViewPropertyAnimator;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.SnackbarContentLayout;

public final class HideAnimationListener extends AnimatorListenerAdapter {
    public final BaseTransientBottomBar bar;

    public HideAnimationListener(BaseTransientBottomBar bar, int index) {
        this.bar = bar;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        // The cast requires bar.d to be a SnackbarContentLayout; any other content type throws
        // ClassCastException when the animation starts.
        SnackbarContentLayout snackbarContentLayout = (SnackbarContentLayout) bar.d;
        // Alpha is reset to 1 first so the fade always starts fully opaque, even if an earlier
        // animation left the view partly faded.
        snackbarContentLayout.u.setAlpha(1.0f);
        ViewPropertyAnimator duration = snackbarContentLayout.u.animate().alpha(0.0f).setDuration(180);

        duration.setStartDelay(0).start();

        // 0 is View.VISIBLE, so v is faded only when shown; a hidden or gone v keeps its current
        // alpha.
        if (snackbarContentLayout.v.getVisibility() == 0) {
            snackbarContentLayout.v.setAlpha(1.0f);
            snackbarContentLayout.v.animate().alpha(0.0f).setDuration(180).setStartDelay(0).start();
        }
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        bar.d();
    }
}
