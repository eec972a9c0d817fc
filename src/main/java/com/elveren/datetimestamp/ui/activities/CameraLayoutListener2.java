/*
 * One-shot layout callback. After the effect row's layout pass it unregisters itself, asks the
 * bitmap sink to set up its positions if a sink exists, and then updates the watermark.
 */
package com.elveren.datetimestamp.ui.activities;

import android.view.ViewTreeObserver;

import app.binding.CameraScreenBinding;

public final class CameraLayoutListener2 implements ViewTreeObserver.OnGlobalLayoutListener {
    public final CameraActivity activity;

    public CameraLayoutListener2(CameraActivity cameraActivity) {
        this.activity = cameraActivity;
    }

    @Override
    public final void onGlobalLayout() {
        ((CameraScreenBinding) this.activity.binding).effectRow.getViewTreeObserver().removeOnGlobalLayoutListener(this);

        // Because the listener is removed first, this work runs once per registration. Errors from
        // initPositions are printed and do not stop updateWatermark.
        if (this.activity.bitmapSink != null) {
            try {
                this.activity.bitmapSink.initPositions();
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }

        this.activity.updateWatermark();
    }
}
