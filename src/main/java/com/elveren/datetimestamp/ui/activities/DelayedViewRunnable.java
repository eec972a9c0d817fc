/*
 * Runs one of four view updates picked by scenario, casting scenarioTarget to the type that
 * scenario needs. 0 hides the camera screen's overlay panel, and 1 loads the watermark image into
 * the activity's bitmapSink through a TemplateResultCallback. 2 touches a settings fragment's item
 * adapter. Any other value builds a WaterMarkView from a watermark edit fragment's data, sets each
 * item row's visibility and captures it. A target of the wrong type throws ClassCastException.
 */
package com.elveren.datetimestamp.ui.activities;

import android.view.View;

import com.elveren.datetimestamp.R;
import com.elveren.datetimestamp.helpers.PermissionActivity;

import app.binding.CameraScreenBinding;
import app.ui.listeners.WatermarkEditFragment4;
import app.ui.listeners.WatermarkSettingsFragment;
import app.watermark.view.WaterMarkView;

/** Runs view updates on activities and fragments, chosen by {@code scenario}. */
public final class DelayedViewRunnable implements Runnable {

    public final int scenario;
    /**
     * Target types: CameraActivity for 0, TemplateResultCallback for 1, WatermarkSettingsFragment
     * for 2, and WatermarkEditFragment4 for any other value.
     */
    public final Object scenarioTarget;

    public DelayedViewRunnable(int scenario, Object scenarioTarget) {
        this.scenario = scenario;
        this.scenarioTarget = scenarioTarget;
    }

    @Override
    public final void run() {
        switch (scenario) {
            case 0: {
                // hide overlay panel
                PermissionActivity act = (CameraActivity) scenarioTarget;
                ((CameraScreenBinding) act.binding).overlayPanel.setVisibility(View.INVISIBLE);
                return;
            }
            case 1: {
                // load the watermark image into the activity's view
                TemplateResultCallback templateCallback = (TemplateResultCallback) scenarioTarget;
                CameraActivity act = templateCallback.cameraActivity;
                // The activity comes from the callback, and the same callback goes into an
                // ActionRunnable of scenario 1 as the second argument.
                act.loadWatermarkImage(act.bitmapSink, new com.elveren.datetimestamp.helpers.ActionRunnable(1, templateCallback));
                return;
            }
            case 2: {
                // only fails if the adapter is not set
                ((WatermarkSettingsFragment) scenarioTarget).itemAdapter.getClass();
                return;
            }
            default: {
                // build the WaterMarkView from the config and capture it
                WatermarkEditFragment4 frag = (WatermarkEditFragment4) scenarioTarget;
                frag.getClass();
                frag.watermarkPreview = new WaterMarkView(frag.context6);
                frag.watermarkPreview.setTemplateView(R.layout.watermark_office4);
                frag.watermarkPreview.setTextValues(frag.watermarkData);
                frag.watermarkPreview.setColorCode(frag.fontName);
                // itemModels and workshopLayoutIds are matched by index, so workshopLayoutIds must
                // hold at least as many ids as itemModels has entries. Enabled items get 0
                // (VISIBLE) and disabled ones get 8 (GONE).
                for (int index = 0; index < frag.itemModels.size(); index++) {
                    if (frag.itemModels.get(index).isEnabled()) {
                        frag.watermarkPreview.getTemplateView().findViewById(frag.workshopLayoutIds[index]).setVisibility(0);
                    } else {
                        frag.watermarkPreview.getTemplateView().findViewById(frag.workshopLayoutIds[index]).setVisibility(8);
                    }
                }
                frag.previewContainer = frag.watermarkPreview.getTemplateView();
                // The template view is saved in previewContainer first, then the whole
                // WaterMarkView is handed to captureWatermarkBitmap.
                frag.captureWatermarkBitmap(frag.watermarkPreview);
                return;
            }
        }
    }
}
