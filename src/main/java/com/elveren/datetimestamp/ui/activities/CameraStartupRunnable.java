/*
 * Runs CameraActivity's startup sequence in a fixed order: it updates the stamp text, initializes
 * the watermarks, then rebuilds the primary watermark and then the secondary one.
 */
package com.elveren.datetimestamp.ui.activities;

public final class CameraStartupRunnable implements Runnable {
    private final CameraActivity activity;

    public CameraStartupRunnable(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        CameraActivity.updateStampText(this.activity);
        this.activity.initWatermarks();
        this.activity.rebuildPrimaryWatermark();
        this.activity.rebuildSecondaryWatermark();
    }
}
