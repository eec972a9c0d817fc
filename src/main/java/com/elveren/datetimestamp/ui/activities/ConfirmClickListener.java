/*
 * Positive-button handler for a dialog on the camera screen: it resets the share counter to 0
 * through PreferenceUtility, opens the share flow with AppUtils.shareApp, then closes the dialog.
 */
package com.elveren.datetimestamp.ui.activities;

import android.content.DialogInterface;

import com.elveren.datetimestamp.utils.AppUtils;
import com.elveren.datetimestamp.utils.PreferenceUtility;

public final class ConfirmClickListener implements DialogInterface.OnClickListener {

    public final CameraActivity activity;

    public ConfirmClickListener(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        CameraActivity cameraActivity = this.activity;
        PreferenceUtility.setShareCounter(cameraActivity, 0);
        AppUtils.shareApp(cameraActivity);
        dialog.dismiss();
    }
}
