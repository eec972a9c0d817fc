/*
 * Copies three values from the incoming insets into the bar's fields g, h and i, calls g() on the
 * bar, and returns the same insets object unchanged.
 */
package app.snackbar;

import android.view.View;

import com.google.android.material.snackbar.BaseTransientBottomBar;

import o0.l1_2;
import o0.r_2;

public final class InsetsListener implements r_2 {
    public final BaseTransientBottomBar bar;
    
    public InsetsListener(BaseTransientBottomBar bar) {
        this.bar = bar;
    }

    @Override
    public l1_2 a(View view, l1_2 insets) {
        this.bar.g = insets.a();
        this.bar.h = insets.b();
        this.bar.i = insets.c();
        this.bar.g();
        return insets;
    }
}
