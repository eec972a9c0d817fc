/*
 * When an animation ends, calls e() on the bar the listener was built with. All other animator
 * callbacks keep AnimatorListenerAdapter's empty behavior.
 */
package app.snackbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.snackbar.BaseTransientBottomBar;

public final class DismissListener extends AnimatorListenerAdapter {
     public final BaseTransientBottomBar bar;

     public DismissListener(BaseTransientBottomBar bar) {
          this.bar = bar;
     }

     @Override
     public void onAnimationEnd(Animator animator) {
          this.bar.e();
     }
}
