package tasks;

import com.elveren.datetimestamp.ui.activities.CameraActivity;

/**
 * Runs on the camera screen's main thread. Kind 1: the location picked in the location sheet's
 * list goes into the sheet's text field, which its save button reads.
 */
public final class ActivityRunnable implements Runnable {
    public final int kind;
    public final CameraActivity activity;
    public final String text;

    public ActivityRunnable(int kind, CameraActivity activity, String text) {
        this.kind = kind;
        this.activity = activity;
        this.text = text;
    }

    @Override
    public final void run() {
        if (kind == 1 && activity.binding2 != null) {
            activity.binding2.searchEdit.setText(text);
        }
    }
}
