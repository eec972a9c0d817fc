/*
 * Shows a status message in the camera screen's date text view. It makes the view visible, sets
 * the text, and schedules a UiUpdateRunnable with argument 2 to run 500 ms later.
 */
package com.elveren.datetimestamp.ui.activities;

import app.binding.CameraScreenBinding;
import com.elveren.datetimestamp.helpers.PermissionActivity;

public final class StatusTextRunnable implements Runnable {
    public final CameraActivity activity;
    public final String message;

    public StatusTextRunnable(CameraActivity cameraActivity, String text) {
        activity = cameraActivity;
        message = text;
    }

    @Override
    public final void run() {
        // The steps below touch views, so run must execute on the main thread; setVisibility(0) is
        // View.VISIBLE.
        PermissionActivity permissionActivity = activity;
        String text = message;
        ((CameraScreenBinding) permissionActivity.binding).dateText.setVisibility(0);
        ((CameraScreenBinding) permissionActivity.binding).dateText.setText(text);
        ((CameraScreenBinding) permissionActivity.binding).dateText.postDelayed(new UiUpdateRunnable(2, permissionActivity), 500L);
    }
}
