/*
 * Runnable that opens the camera view held by the camera activity's screen binding, so the open
 * can be posted to run later.
 */
package com.elveren.datetimestamp.ui.activities;

import app.binding.CameraScreenBinding;

public final class CameraOpenRunnable implements Runnable {
    public final CameraActivity activity;

    public CameraOpenRunnable(CameraActivity cameraActivity) {
        this.activity = cameraActivity;
    }

    @Override
    public void run() {
        ((CameraScreenBinding) this.activity.binding).cameraView.open();
    }
}
