/*
 * Runnable that dispatches on kind: kind 0 reloads the camera folder, and kind 1 finishes a
 * capture task, as in ServiceWatermarkRunnable. Any other kind builds a watermark preview for
 * WatermarkEditFragment2 from the watermark_field1 layout and passes it to captureWatermark. The
 * target is cast without a check, so it must match the kind.
 */
package com.elveren.datetimestamp.ui.activities;

import android.view.View;


import com.elveren.datetimestamp.R;

import app.ui.listeners.WatermarkEditFragment2;
import app.watermark.view.WaterMarkView;

public final class WatermarkRunnable implements Runnable {

    public final int kind;
    public final Object target;

    public WatermarkRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                CameraActivity activity = (CameraActivity) target;
                activity.loadFolderAsync();
                break;
            }
            case 1: {
                CaptureTask.onCaptureFinished((CaptureTask) target);
                break;
            }
            default: {
                WatermarkEditFragment2 watermarkEditFragment = (WatermarkEditFragment2) target;
                // Each run creates a new view and stores it in previewWatermark, replacing any
                // earlier one. setTemplateView is called before the text and color setters and
                // before getTemplateView is used.
                watermarkEditFragment.previewWatermark = new WaterMarkView(watermarkEditFragment.context4);
                watermarkEditFragment.previewWatermark.setTemplateView(R.layout.watermark_field1);
                watermarkEditFragment.previewWatermark.setTextValues(watermarkEditFragment.watermarkData);
                watermarkEditFragment.previewWatermark.setColorCode(watermarkEditFragment.fontName);

                // Enabled fields are VISIBLE. A disabled first field is INVISIBLE and keeps its
                // space, while later disabled fields are GONE. fieldViewIds needs at least as many
                // entries as fieldItems, or the lookup throws ArrayIndexOutOfBoundsException.
                for (int i = 0; i < watermarkEditFragment.fieldItems.size(); i++) {
                    if (i == 0) {
                        if (watermarkEditFragment.fieldItems.get(i).isEnabled()) {
                            watermarkEditFragment.previewWatermark.getTemplateView().findViewById(watermarkEditFragment.fieldViewIds[i]).setVisibility(View.VISIBLE);
                        } else {
                            watermarkEditFragment.previewWatermark.getTemplateView().findViewById(watermarkEditFragment.fieldViewIds[i]).setVisibility(View.INVISIBLE);
                        }

                    } else {
                        if (watermarkEditFragment.fieldItems.get(i).isEnabled()) {
                            watermarkEditFragment.previewWatermark.getTemplateView().findViewById(watermarkEditFragment.fieldViewIds[i]).setVisibility(View.VISIBLE);

                        } else {
                            watermarkEditFragment.previewWatermark.getTemplateView().findViewById(watermarkEditFragment.fieldViewIds[i]).setVisibility(View.GONE);
                        }
                    }
                }

                // captureLayout is updated to the freshly built template view before
                // captureWatermark receives the preview.
                watermarkEditFragment.captureLayout = watermarkEditFragment.previewWatermark.getTemplateView();
                watermarkEditFragment.captureWatermark(watermarkEditFragment.previewWatermark);
                break;
            }
        }
    }
}
