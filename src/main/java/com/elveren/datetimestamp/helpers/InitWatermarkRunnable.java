/*
 * Gives the PermissionActivity a new PositionSaver and runs its five reset methods. It then saves
 * that config to JSON and posts the stored callback to the UI thread, wrapped in a RunOnUiTask of
 * kind 1.
 */
package com.elveren.datetimestamp.helpers;

import android.content.Context;

import com.elveren.datetimestamp.helpers.watermark.JsonHelper;
import com.elveren.datetimestamp.helpers.watermark.PositionSaver;

import tasks.RunOnUiTask;

public final class InitWatermarkRunnable implements Runnable {
    public final PermissionActivity activity;
    public final Runnable callback;

    public InitWatermarkRunnable(PermissionActivity activity, ExecutorClickRunnable callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void run() {
        PermissionActivity activity = this.activity;
        Runnable callback = this.callback;
        JsonHelper.createWatermarkDir(activity.activity);
        activity.watermarkConfig = new PositionSaver();
        activity.resetWatermarkA();
        activity.resetWatermarkB();
        activity.resetWatermarkC();
        activity.resetWatermarkD();
        activity.resetWatermarkE();
        // Context and config are read after the resets, so the saved PositionSaver is whatever the
        // field holds once they finish.
        Context context = activity.context;
        PositionSaver config = activity.watermarkConfig;
        JsonHelper.saveWatermarkPosition(context, config);
        Runnable uiTask = new RunOnUiTask(1, callback);
        activity.runOnUiThread(uiTask);
    }
}
