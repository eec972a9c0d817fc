package tasks;

import com.elveren.datetimestamp.ui.activities.CameraActivity;
import com.elveren.datetimestamp.ui.activities.CaptureTask;

/**
 * Work handed to the main thread; the kind says what target is: 1 a Runnable that is run, 2 the
 * camera screen after a photo was saved (the gallery thumbnail is loaded again), 3 a CaptureTask
 * that has finished.
 */
public final class RunOnUiTask implements Runnable {
    public final int kind;
    public final Object target;

    public RunOnUiTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1:
                ((Runnable) target).run();
                break;
            case 2:
                ((CameraActivity) target).loadFolderAsync();
                break;
            default:
                CaptureTask.onCaptureFinished((CaptureTask) target);
                break;
        }
    }
}
