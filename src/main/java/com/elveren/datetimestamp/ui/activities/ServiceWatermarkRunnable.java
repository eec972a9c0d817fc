/*
 * Runnable that dispatches on kind: kind 0 reloads the camera folder, and kind 1 finishes a
 * capture task. Any other kind builds a watermark preview for WatermarkEditFragment7 from the
 * watermark_service2 layout and passes it to captureWatermark. The target is cast without a check,
 * so it must match the kind.
 */
package com.elveren.datetimestamp.ui.activities;

import android.view.View;


import com.elveren.datetimestamp.R;

import app.ui.listeners.WatermarkEditFragment7;
import app.watermark.view.WaterMarkView;

public final class ServiceWatermarkRunnable implements Runnable {

    public final int kind;
    public final Object target;

    public ServiceWatermarkRunnable(int kind, Object target) {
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
                WatermarkEditFragment7 fragment = (WatermarkEditFragment7) target;
                fragment.logoView = new WaterMarkView(fragment.appContext);
                fragment.logoView.setTemplateView(R.layout.watermark_service2);
                fragment.logoView.setTextValues(fragment.watermark);
                fragment.logoView.setColorCode(fragment.fontName);

                // Enabled fields are shown. A disabled first field becomes INVISIBLE and keeps its
                // space, while later disabled fields become GONE and collapse. nameLayoutIds needs
                // at least as many entries as itemModels, or the lookup throws
                // ArrayIndexOutOfBoundsException.
                for (int i = 0; i < fragment.itemModels.size(); i++) {
                    if (i == 0) {
                        if (fragment.itemModels.get(i).isEnabled()) {
                            fragment.logoView.getTemplateView().findViewById(fragment.nameLayoutIds[i]).setVisibility(View.VISIBLE);
                        } else {
                            fragment.logoView.getTemplateView().findViewById(fragment.nameLayoutIds[i]).setVisibility(View.INVISIBLE);
                        }
                    } else {
                        if (fragment.itemModels.get(i).isEnabled()) {
                            fragment.logoView.getTemplateView().findViewById(fragment.nameLayoutIds[i]).setVisibility(View.VISIBLE);
                        } else {
                            fragment.logoView.getTemplateView().findViewById(fragment.nameLayoutIds[i]).setVisibility(View.GONE);
                        }
                    }
                }
                // captureLayout is set to the template view before captureWatermark runs, so it
                // refers to the layout just built.
                fragment.captureLayout = fragment.logoView.getTemplateView();

                fragment.captureWatermark(fragment.logoView);
                break;
            }
        }
    }
}
