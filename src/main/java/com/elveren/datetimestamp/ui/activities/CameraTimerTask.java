/*
 * A TimerTask runs on its Timer's thread, so this hands the work to the UI thread by posting a
 * case-2 DelayedExitTask onto the camera binding's yearText view.
 */
package com.elveren.datetimestamp.ui.activities;

import java.util.TimerTask;

import app.binding.CameraScreenBinding;
import scheduling.DelayedExitTask;

public final class CameraTimerTask extends TimerTask {
    public final CameraActivity activity;

    public CameraTimerTask(CameraActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void run() {
        ((CameraScreenBinding) this.activity.binding).yearText.post(new DelayedExitTask(2, this));
    }
}
