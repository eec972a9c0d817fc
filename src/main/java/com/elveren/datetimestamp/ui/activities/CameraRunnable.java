/*
 * Runnable that dispatches on kind: kind 0 refreshes a TemplateResultCallback after a template
 * change, kind 1 does nothing, and any other kind asks a DraggableWatermarkView to lay out again.
 */
package com.elveren.datetimestamp.ui.activities;

import app.watermark.view.DraggableWatermarkView;

public final class CameraRunnable implements Runnable {
    public final int kind;
    public final Object target;

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                TemplateResultCallback.refreshAfterTemplateChange((TemplateResultCallback) this.target);
                return;
            case 1:
                return;
            default:
                DraggableWatermarkView draggableWatermarkView = (DraggableWatermarkView) this.target;
                // This schedules a new measure and layout pass for the view and its ancestors.
                draggableWatermarkView.requestLayout();
                return;
        }
    }

    public CameraRunnable(int kind, Object obj) {
        this.kind = kind;
        this.target = obj;
    }
}
