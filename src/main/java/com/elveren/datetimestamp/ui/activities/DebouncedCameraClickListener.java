/*
 * Click handler that calls countPhotoAlarms and then startVideoRecording on CameraActivity, in
 * that order. The click is dropped only when bitmapSink is present and disabled; a null bitmapSink
 * does not block it.
 */
package com.elveren.datetimestamp.ui.activities;

import android.view.View;

import clicks.ClickHandler;

public final class DebouncedCameraClickListener extends ClickHandler {
   public final CameraActivity activity;

   public DebouncedCameraClickListener(CameraActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void handleClick(View view) {
      if (this.activity.bitmapSink != null) {
         if (!this.activity.bitmapSink.isEnabled()) {
            return;
         }
      }

      this.activity.countPhotoAlarms();
      CameraActivity.startVideoRecording(this.activity);
   }
}
