/*
 * Dialog button handler that opens the rating dialog for the camera activity and then dismisses
 * the clicked dialog, whichever button was pressed.
 */
package com.elveren.datetimestamp.ui.activities;

import android.content.DialogInterface;

import com.elveren.datetimestamp.utils.AppUtils;

public final class CameraConfirmClickListener implements DialogInterface.OnClickListener {
    public final CameraActivity activity;

    public CameraConfirmClickListener(CameraActivity cameraActivity) {
        this.activity = cameraActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        CameraActivity cameraActivity = this.activity;
        AppUtils.showRatingDialog(cameraActivity);
        dialogInterface.dismiss();
    }
}
