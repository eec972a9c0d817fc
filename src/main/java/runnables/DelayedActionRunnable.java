package runnables;

import com.elveren.datetimestamp.ui.activities.CameraActivity;

/**
 * Runs a little after the camera screen's banner has loaded (kind 1): the banner took room below
 * the preview, so the preview is sized again for the chosen ratio.
 */
public final class DelayedActionRunnable implements Runnable {
    public final int kind;
    public final CameraActivity activity;

    public DelayedActionRunnable(int kind, CameraActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.toggleAspectRatio();
    }
}
