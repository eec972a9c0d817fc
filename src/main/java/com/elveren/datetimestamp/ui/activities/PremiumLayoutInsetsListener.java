/*
 * Moves the premium screen's top and bottom layouts clear of the system bars by adding window
 * insets to their margins.
 */
package com.elveren.datetimestamp.ui.activities;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

public final class PremiumLayoutInsetsListener implements View.OnApplyWindowInsetsListener {
    public final PremiumActivity activity;

    public PremiumLayoutInsetsListener(PremiumActivity activity) {
        this.activity = activity;
    }

    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        PremiumActivity premiumActivity = this.activity;
        int systemWindowInsetTop = windowInsets.getSystemWindowInsetTop();
        int systemWindowInsetBottom = windowInsets.getSystemWindowInsetBottom();
        ViewGroup.MarginLayoutParams topParams = (ViewGroup.MarginLayoutParams) premiumActivity.topLayout.getLayoutParams();
        // Half of the top inset is added to the current margin. For example, a 20 px margin with a
        // 48 px inset becomes 20 + 24 = 44 px.
        topParams.topMargin = (systemWindowInsetTop / 2) + topParams.topMargin;
        ViewGroup.MarginLayoutParams bottomParams = (ViewGroup.MarginLayoutParams) premiumActivity.buyPremiumLayout.getLayoutParams();
        // With a bottom inset, half of it plus 8 dp is added to the margin. With no bottom inset,
        // the margin is set outright to 24 dp.
        if (systemWindowInsetBottom != 0) {
            bottomParams.bottomMargin = (systemWindowInsetBottom / 2) + bottomParams.bottomMargin + premiumActivity.viewUtils.dpToPx(8);
        } else {
            bottomParams.bottomMargin = premiumActivity.viewUtils.dpToPx(24);
        }
        return windowInsets;
    }
}
