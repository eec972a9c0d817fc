/*
 * Runnable with three jobs, chosen by type. Type 0 schedules a delayed action on an active camera
 * activity. Type 1 refreshes the camera preview. Any other type builds a fresh watermark preview
 * view for WatermarkEditorFragment3.
 */
package com.elveren.datetimestamp.ui.activities;

import app.ui.listeners.WatermarkEditorFragment3;
import runnables.DelayedActionRunnable;
import app.watermark.view.WaterMarkView;
import com.elveren.datetimestamp.R;

public final class CameraTaskRunnable implements Runnable {
    /**
     * 0 and 1 need a CameraActivity as target; any other value needs a WatermarkEditorFragment3.
     */
    public final int type;
    public final Object target;

    @Override
    public final void run() {
        switch (type) {
            case 0:
                CameraActivity cameraActivity = (CameraActivity) target;
                // An inactive activity gets nothing scheduled. An active one gets
                // DelayedActionRunnable type 1 on the main handler after 500 ms.
                if (cameraActivity.isActive) {
                    cameraActivity.mainHandler.postDelayed(new DelayedActionRunnable(1, cameraActivity), 500L);
                    return;
                }
                return;
            case 1:
                ((CameraActivity) target).refreshPreview();
                return;
            default:
                WatermarkEditorFragment3 watermarkEditorFragment3 = (WatermarkEditorFragment3) target;
                // Each run creates a new WaterMarkView from context7, replacing previewView and
                // previewLayout.
                watermarkEditorFragment3.previewView = new WaterMarkView(watermarkEditorFragment3.context7);
                watermarkEditorFragment3.previewView.setTemplateView(R.layout.watermark_field3);
                watermarkEditorFragment3.previewView.setTextValues(watermarkEditorFragment3.watermark);
                watermarkEditorFragment3.previewView.setColorCode(watermarkEditorFragment3.fontName);
                // fieldItems and fieldViewIds are matched by index, so fieldViewIds needs at least
                // as many entries as fieldItems. Enabled fields become VISIBLE (0) and the rest
                // GONE (8), which also frees their space.
                for (int i = 0; i < watermarkEditorFragment3.fieldItems.size(); i++) {
                    if (watermarkEditorFragment3.fieldItems.get(i).isEnabled()) {
                        watermarkEditorFragment3.previewView.getTemplateView().findViewById(watermarkEditorFragment3.fieldViewIds[i]).setVisibility(0);
                    } else {
                        watermarkEditorFragment3.previewView.getTemplateView().findViewById(watermarkEditorFragment3.fieldViewIds[i]).setVisibility(8);
                    }
                }
                // previewLayout is set to the template before showPreviewBitmap, which receives
                // the whole view.
                watermarkEditorFragment3.previewLayout = watermarkEditorFragment3.previewView.getTemplateView();
                watermarkEditorFragment3.showPreviewBitmap(watermarkEditorFragment3.previewView);
                return;
        }
    }

    public CameraTaskRunnable(int type, Object target) {
        this.type = type;
        this.target = target;
    }
}
