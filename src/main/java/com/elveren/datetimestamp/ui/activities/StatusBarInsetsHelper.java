/*
 * Returns only the status bar part of a WindowInsets, using the WindowInsets.Type API from API
 * level 30.
 */
package com.elveren.datetimestamp.ui.activities;

import android.graphics.Insets;
import android.view.WindowInsets;

public final class StatusBarInsetsHelper {
    public static Insets getStatusBarInsets(WindowInsets windowInsets) {
        return windowInsets.getInsets(WindowInsets.Type.statusBars());
    }
}
