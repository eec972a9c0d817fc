/*
 * Forwards each window insets change to PremiumActivity.applyInsets and returns the insets
 * unconsumed, so they still pass on to child views.
 */
package com.elveren.datetimestamp.ui.activities;

import android.view.View;
import android.view.WindowInsets;

public final class PremiumInsetsListener implements View.OnApplyWindowInsetsListener {
    public final PremiumActivity activity;

    public PremiumInsetsListener(PremiumActivity activity) {
        this.activity = activity;
    }

    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        PremiumActivity.applyInsets(this.activity, windowInsets);
        return windowInsets;
    }
}
