/*
 * When the dialog is dismissed, schedules a case-1 DismissRunnable for the CameraActivity on the
 * main Looper 100 ms later, so the follow-up runs on the UI thread after the dismiss callback has
 * returned.
 */
package com.elveren.datetimestamp.ui.activities;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import handlers.DismissRunnable;

public final class CameraDismissListener implements DialogInterface.OnDismissListener {
    private final CameraActivity activity;

    public CameraDismissListener(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        CameraActivity translateActivity = this.activity;
        translateActivity.getClass();
        new Handler(Looper.getMainLooper()).postDelayed(new DismissRunnable(1, translateActivity), 100L);
    }
}
