/*
 * Runs one of two deferred UI actions chosen by an integer code. Code 0 asks the camera activity
 * behind a CameraActivity.CameraEventListener to toggle the aspect ratio. Any other code rebuilds
 * a watermark preview for a WatermarkEditFragment6 from the office template and its data. It then
 * sets each template row's visibility from the matching item's enabled flag and hands the result
 * back to the fragment. The target must be the type that matches its code, or run() throws
 * ClassCastException.
 */
package com.elveren.datetimestamp.ui.activities;

import android.view.View;
import android.widget.RelativeLayout;

import com.elveren.datetimestamp.R;

import app.ui.listeners.WatermarkEditFragment6;
import app.watermark.view.WaterMarkView;

public final class TemplateRunnable implements Runnable {
    public final int action;
    public final Object target;

    @Override
    public final void run() {
        switch (this.action) {
            case 0: {
                CameraActivity activity =
                        ((CameraActivity.CameraEventListener) this.target).outer;
                activity.toggleAspectRatio();
                break;
            }
            default: {
                WatermarkEditFragment6 fragment5 =
                        (WatermarkEditFragment6) this.target;

                // Each run builds a fresh WaterMarkView, so the previous logoItem is replaced
                // rather than updated.
                fragment5.logoItem =
                        new WaterMarkView(
                                fragment5.context8);
                fragment5.logoItem.setTemplateView(
                        R.layout.watermark_office1);
                fragment5.logoItem.setTextValues(
                        fragment5.watermarkData);
                // The template's colour code is set from the fragment's fontName value.
                fragment5.logoItem.setColorCode(
                        fragment5.fontName);

                // attendanceLayoutIds must have at least as many entries as itemModels, and every
                // id must exist in the template. Otherwise indexing or findViewById fails inside
                // the loop.
                for (int i = 0; i < fragment5.itemModels.size(); i++) {
                    boolean enabled = fragment5.itemModels.get(i).isEnabled();
                    int visibility;
                    RelativeLayout templateView;
                    Integer viewId;
                    View view;
                    // Enabled rows are made visible; 0 is View.VISIBLE. A disabled first row turns
                    // INVISIBLE and keeps its space, while any other disabled row turns GONE and
                    // collapses. For example, with items [off, on, off], row 0 is INVISIBLE, row 1
                    // visible and row 2 GONE.
                    if (i == 0) {
                        if (enabled) {
                            templateView =
                                    fragment5.logoItem.getTemplateView();
                            viewId = fragment5.attendanceLayoutIds[i];
                            templateView.findViewById(viewId).setVisibility(0);
                            continue;
                        }
                        view =
                                fragment5
                                        .logoItem
                                        .getTemplateView()
                                        .findViewById(
                                                fragment5
                                                        .attendanceLayoutIds[
                                                        i]);
                        visibility = View.INVISIBLE;
                    } else {
                        if (enabled) {
                            templateView =
                                    fragment5.logoItem.getTemplateView();
                            viewId = fragment5.attendanceLayoutIds[i];
                            templateView.findViewById(viewId).setVisibility(0);
                            continue;
                        }
                        view =
                                fragment5
                                        .logoItem
                                        .getTemplateView()
                                        .findViewById(
                                                fragment5
                                                        .attendanceLayoutIds[
                                                        i]);
                        visibility = View.GONE;
                    }
                    view.setVisibility(visibility);
                }
                // The preview layout is taken only after the visibility loop, so it already
                // reflects the final row states when applyLogoToWatermark receives the view.
                fragment5.previewLayout =
                        fragment5.logoItem.getTemplateView();
                fragment5.applyLogoToWatermark(
                        fragment5.logoItem);
                break;
            }
        }
    }

    public TemplateRunnable(int action, Object target) {
        this.action = action;
        this.target = target;
    }
}
