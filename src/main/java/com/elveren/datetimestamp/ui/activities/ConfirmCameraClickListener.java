/*
 * Dialog button handler that shares the app through AppUtils.shareApp with the stored
 * CameraActivity, then dismisses the dialog, whichever button index was pressed.
 */
package com.elveren.datetimestamp.ui.activities;

import android.content.DialogInterface;

import com.elveren.datetimestamp.utils.AppUtils;

public final class ConfirmCameraClickListener implements DialogInterface.OnClickListener {
   public final CameraActivity activity;

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      CameraActivity cameraActivity = this.activity;
      AppUtils.shareApp(cameraActivity);
      dialog.dismiss();
   }

   public ConfirmCameraClickListener(CameraActivity activity) {
      this.activity = activity;
   }
}
