/*
 * When its animation starts, fades the content's u view, and v when visible, in from alpha 0 to 1.
 * When the animation ends, it calls e() on the bar.
 */
package app.snackbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.ViewPropertyAnimator;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.SnackbarContentLayout;

public final class ShowAnimationListener extends AnimatorListenerAdapter {
    public final BaseTransientBottomBar bar;
    
    public ShowAnimationListener(BaseTransientBottomBar bar) {
        this.bar = bar;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        SnackbarContentLayout snackbarContentLayout = (SnackbarContentLayout) bar.d;
        // Alpha is forced to 0 so the fade starts from transparent. With the 70 ms delay and 180
        // ms duration, the view reaches full opacity 250 ms after onAnimationStart.
        snackbarContentLayout.u.setAlpha(0.0f);
        ViewPropertyAnimator duration = snackbarContentLayout.u.animate().alpha(1.0f).setDuration(180);
        long delay = 70;
        duration.setStartDelay(delay).start();

        // 0 is View.VISIBLE, so v gets the same delayed fade-in only when shown; otherwise its
        // alpha is left alone.
        if (snackbarContentLayout.v.getVisibility() == 0) {
            snackbarContentLayout.v.setAlpha(0.0f);
            snackbarContentLayout.v.animate().alpha(1.0f).setDuration(180).setStartDelay(delay).start();
        }
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        bar.e();
    }
}
