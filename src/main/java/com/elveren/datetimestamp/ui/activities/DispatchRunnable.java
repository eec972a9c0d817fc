/*
 * Runnable that dispatches on kind. Kind 0 reloads the camera activity's folder. Any other kind
 * initialises the capture task's bitmap sink positions, calls updateDateAndTimeEverySecond, and
 * posts a follow-up to the UI thread: WatermarkRunnable kind 1 on success, or
 * ServiceWatermarkRunnable kind 1 after an Exception. The target is cast without a check, so it
 * must match the kind.
 */
package com.elveren.datetimestamp.ui.activities;

import tasks.RunOnUiTask;

public final class DispatchRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public DispatchRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                CameraActivity activity = (CameraActivity) target;
                activity.loadFolderAsync();
                break;
            }
            default: {
                CaptureTask captureTask = (CaptureTask) target;
                boolean failed = false;
                try {
                    try {
                        captureTask.activity.bitmapSink.initPositions();
                    } catch (Exception e) {
                        e.printStackTrace();
                        failed = true;
                    }
                } catch (Throwable e) {
                    CameraActivity.updateDateAndTimeEverySecond(captureTask.activity);
                    captureTask.activity.runOnUiThread(new RunOnUiTask(3, captureTask));
                    throw e;
                }
                CameraActivity.updateDateAndTimeEverySecond(captureTask.activity);
                // success and failure each post their own UI callback
                if (failed) {
                    captureTask.activity.runOnUiThread(new ServiceWatermarkRunnable(1, captureTask));
                } else {
                    captureTask.activity.runOnUiThread(new WatermarkRunnable(1, captureTask));
                }
                break;
            }
        }
    }

}
