/*
 * Runs one of two actions on target depending on kind, which the constructor takes last. Kind 0
 * submits a CompletionTask built from a PermissionActivity, its watermark view and a callback to a
 * new thread pool. Any other kind prints a log line and installs a MultiActionListener on the
 * view, built from a WatermarkEditorFragment2 and a BottomSheetDialog. The view must be a
 * DraggableWatermarkView for kind 0, and extra must be a Runnable or a BottomSheetDialog to match,
 * or a cast throws ClassCastException.
 */
package com.elveren.datetimestamp.helpers;

import android.view.View;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import android.widget.ImageView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.ui.listeners.MultiActionListener;
import app.ui.listeners.WatermarkEditorFragment2;
import app.watermark.view.DraggableWatermarkView;
import workers.CompletionTask;

public final class ExecutorClickRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final ImageView view;
    public final Object extra;

    public ExecutorClickRunnable(Object target, ImageView view, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.view = view;
        this.extra = extra;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                PermissionActivity activity = (PermissionActivity) this.target;
                DraggableWatermarkView watermarkView = (DraggableWatermarkView) this.view;
                Runnable callback = (Runnable) this.extra;
                // A fresh pool sized to the processor count is made on every run; shutdown right
                // after execute still lets the queued task finish but accepts no further work.
                ExecutorService pool = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors());
                pool.execute(new CompletionTask(activity, watermarkView, callback, 1));
                pool.shutdown();
                break;
            default:
                WatermarkEditorFragment2 fragment = (WatermarkEditorFragment2) this.target;
                View clickView = this.view;
                BottomSheetDialog bottomSheet =
                        (BottomSheetDialog) this.extra;
                System.out.println("Doing background work in a coroutine-------------------------------");
                clickView.setOnClickListener(new MultiActionListener(fragment, bottomSheet, 2));
        }

    }
}
