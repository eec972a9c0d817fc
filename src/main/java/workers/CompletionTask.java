package workers;

import com.elveren.datetimestamp.helpers.PermissionActivity;

import app.watermark.view.DraggableWatermarkView;

/**
 * Work of loadWatermarkImage that runs off the main thread (kind 1): the stamp's place in each of
 * the five anchors is worked out for the current stamp bitmap and saved, then the callback runs on
 * the main thread.
 */
public final class CompletionTask implements Runnable {
    public final PermissionActivity activity;
    public final DraggableWatermarkView view;
    public final Runnable callback;
    public final int kind;

    public CompletionTask(PermissionActivity activity, DraggableWatermarkView view, Runnable callback, int kind) {
        this.activity = activity;
        this.view = view;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public final void run() {
        activity.positionWatermarkSetA(view);
        activity.positionWatermarkSetB(view);
        activity.positionWatermarkSetC(view);
        activity.positionWatermarkSetD(view);
        activity.positionWatermarkSetE(view);
        activity.runOnUiThread(callback);
    }
}
