/*
 * Runs one of three deferred actions on target, chosen by kind. Kind 0 rebuilds and saves a
 * PermissionActivity's watermark position config, then posts an EmptyTaskRunnable to its UI
 * thread. Kind 1 passes a TemplateResultCallback to refreshAfterTemplateChange. Any other kind
 * touches a WatermarkEditorFragment's itemAdapter. target must be of the class its kind implies,
 * or the cast throws ClassCastException.
 */
package com.elveren.datetimestamp.helpers;

import android.content.Context;

import com.elveren.datetimestamp.helpers.watermark.JsonHelper;
import com.elveren.datetimestamp.helpers.watermark.PositionSaver;
import com.elveren.datetimestamp.ui.activities.CameraActivity;
import com.elveren.datetimestamp.ui.activities.TemplateResultCallback;

import app.ui.listeners.WatermarkEditorFragment;

public final class ActionRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public ActionRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            // Same steps as InitWatermarkRunnable.run, except the UI-thread follow-up is an
            // EmptyTaskRunnable instead of a caller-supplied callback.
            case 0:
                PermissionActivity activity = (PermissionActivity) this.target;
                JsonHelper.createWatermarkDir(activity.activity);
                activity.watermarkConfig = new PositionSaver();
                activity.resetWatermarkA();
                activity.resetWatermarkB();
                activity.resetWatermarkC();
                activity.resetWatermarkD();
                activity.resetWatermarkE();
                Context context = activity.context;
                PositionSaver config = activity.watermarkConfig;
                JsonHelper.saveWatermarkPosition(context, config);
                activity.runOnUiThread(new EmptyTaskRunnable());
                break;
            case 1:
                TemplateResultCallback.refreshAfterTemplateChange(
                        (TemplateResultCallback) this.target);
                break;
            // Only dereferences itemAdapter; a null adapter throws NullPointerException.
            default:
                ((WatermarkEditorFragment) this.target).itemAdapter.getClass();
        }

    }
}
