package com.elveren.datetimestamp.ui.activities;

import app.binding.CameraScreenBinding;
import com.elveren.datetimestamp.utils.ViewUtils;

/**
 * A capture on the camera screen whose end is reported on the main thread (DispatchRunnable,
 * WatermarkRunnable and ServiceWatermarkRunnable kind 1, RunOnUiTask kind 3).
 */
public final class CaptureTask {
    public final CameraActivity activity;

    public CaptureTask(CameraActivity activity) {
        this.activity = activity;
    }

    /** The capture is over: the screen's controls take touches again. */
    public static void onCaptureFinished(CaptureTask task) {
        ViewUtils.setEnabledRecursive(((CameraScreenBinding) task.activity.binding).root, Boolean.TRUE);
    }
}
