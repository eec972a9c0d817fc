/*
 * d runs the base node setup, then passes 1048576 to info.a and true to info.i. g answers that
 * same action ID by calling a() on the bar and returning true, and sends every other action to the
 * superclass.
 */
package app.snackbar;

import android.os.Bundle;
import android.view.View;

import com.google.android.material.snackbar.BaseTransientBottomBar;

import o0.a_2;
import p0.d_2;

public final class SnackbarAccessibilityDelegate extends a_2 {
    public final BaseTransientBottomBar bar;

    public SnackbarAccessibilityDelegate(BaseTransientBottomBar bar) {
        this.bar = bar;
    }

    @Override
    public void d(View view, d_2 info) {
        a.onInitializeAccessibilityNodeInfo(view, info.a);
        // 1048576 is AccessibilityNodeInfo.ACTION_DISMISS
        info.a(1048576);
        info.i(true);
    }

    @Override
    public boolean g(View view, int action, Bundle bundle) {
        // Must use the same literal that d passes to info.a, so changing one without the other
        // breaks the action.
        if (action == 1048576) {
            this.bar.a();
            return true;
        }
        return super.g(view, action, bundle);
    }
}
