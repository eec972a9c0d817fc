/*
 * Save handler for the camera screen's bottom sheet. It copies the activity's pending values into
 * preferences and applies the chosen transparency to both footer panels. It then stores the
 * template settings as JSON, refreshes the overlay and watermark, and closes the sheet.
 */
package com.elveren.datetimestamp.ui.activities;

import android.view.View;


import com.google.gson.Gson;
import com.elveren.datetimestamp.utils.PreferenceUtility;

import clicks.ClickHandler;

public final class SaveSettingsClickListener extends ClickHandler {

    public final CameraActivity activity;

    public SaveSettingsClickListener(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleClick(View view) {

        activity.alphaSource = 2;
        // Preference names and the fields they read differ: the color position comes from
        // captureMode, the size from currentRotation and the position from countdownSeconds.
        // Changes must keep these pairs together.
        PreferenceUtility.setTempColor(activity, activity.colorCode);
        PreferenceUtility.markFirstTimeDone(activity);
        PreferenceUtility.setWatermarkColorPosition(activity, activity.captureMode);
        PreferenceUtility.setTempSize(activity, activity.currentRotation);
        PreferenceUtility.setWatermarkTransparency(activity, activity.previewAlpha);
        PreferenceUtility.setWatermarkPosition(activity, activity.countdownSeconds);
        activity.overlayBinding.footerPanel.setAlpha(activity.previewAlpha);
        activity.binding4.footerPanel.setAlpha(activity.previewAlpha);
        // The template settings are stored as JSON under the temp key.
        String convertToJson = new Gson().toJson(activity.tempConfig);
        PreferenceUtility.setTempKey(activity, convertToJson);
        activity.applyOverlayText(activity.locationViewOne);
        // The posted overlay reset runs on the main handler after this click handler returns.
        activity.mainHandler.post(new UiUpdateRunnable(1, activity));
        activity.updateWatermark2();
        activity.refreshWatermark();
        activity.bottomSheetDialog.dismiss();
    }
}
