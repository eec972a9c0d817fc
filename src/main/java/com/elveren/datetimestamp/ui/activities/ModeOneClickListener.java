/*
 * Bottom-sheet click handler on the camera screen that sets alphaSource to 1, applies the stored
 * watermark transparency to the clicked view and the footer panel, and closes the sheet.
 */
package com.elveren.datetimestamp.ui.activities;

import android.view.View;

import com.elveren.datetimestamp.utils.PreferenceUtility;

import clicks.ClickHandler;

public final class ModeOneClickListener extends ClickHandler {
    public final CameraActivity activity;

    public ModeOneClickListener(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleClick(View view) {
        activity.alphaSource = 1;
        view.setAlpha(PreferenceUtility.getWatermarkTransparency(activity));
        activity.binding4.footerPanel.setAlpha(PreferenceUtility.getWatermarkTransparency(activity));
        activity.bottomSheetDialog.dismiss();
    }
}
