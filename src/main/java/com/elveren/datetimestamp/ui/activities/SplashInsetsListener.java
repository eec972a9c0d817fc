/*
 * Window-insets listener that passes the insets to SplashActivity.applyInsets and returns them
 * unchanged, so they reach child views as they came.
 */
package com.elveren.datetimestamp.ui.activities;

import android.view.View;
import android.view.WindowInsets;

public final class SplashInsetsListener implements View.OnApplyWindowInsetsListener {
    public final SplashActivity splashActivity;

    public SplashInsetsListener(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Override
    public WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        SplashActivity.applyInsets(splashActivity, windowInsets);
        return windowInsets;
    }
}
