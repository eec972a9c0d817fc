/*
 * Runs one of two actions picked by caseId: case 0 calls runDelayedAction on a CameraActivity
 * target, and any other value expects a WatermarkEditFragment3 target, so a target of another type
 * makes the cast throw.
 */
package com.elveren.datetimestamp.ui.activities;

import app.ui.listeners.WatermarkEditFragment3;

public final class ViewUpdateRunnable implements Runnable {
    private final int caseId;
    private final Object target;

    public ViewUpdateRunnable(int caseId, Object target) {
        this.caseId = caseId;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (caseId) {
            case 0:
                CameraActivity camerAA = (CameraActivity) this.target;
                camerAA.runDelayedAction();
                return;
            default:
                WatermarkEditFragment3 fragment = (WatermarkEditFragment3) this.target;
                fragment.itemAdapter.getClass();
        }
    }
}
