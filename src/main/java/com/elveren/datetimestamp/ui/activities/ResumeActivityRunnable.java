package com.elveren.datetimestamp.ui.activities;

import app.ui.listeners.WatermarkEditFragment7;

/** Runs one of two actions, chosen by {@code scenario}. */
public final class ResumeActivityRunnable implements Runnable {

    public final int scenario;
    public final Object scenarioTarget;

    public ResumeActivityRunnable(int scenario, Object scenarioTarget) {
        this.scenario = scenario;
        this.scenarioTarget = scenarioTarget;
    }

    @Override
    public final void run() {
        // Only 0 expects a CameraEventListener. Every other value treats the target as a
        // WatermarkEditFragment7.
        switch (scenario) {
            case 0: {
                // refresh the activity's overlays
                CameraActivity act = ((CameraActivity.CameraEventListener) scenarioTarget).outer;
                act.refreshOverlays();
                return;
            }
            default: {
                // only fails if the adapter is not set
                ((WatermarkEditFragment7) scenarioTarget).itemAdapter.getClass();
                return;
            }
        }
    }
}
