/*
 * When the media scanner reports a finished scan, this posts a PremiumTextRunnable with mode 0 for
 * the stored CameraActivity to the main looper, after a 500 ms delay. The path and uri are not
 * used.
 */
package com.elveren.datetimestamp.ui.activities;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

public final class CameraMediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
   public final CameraActivity activity;

   @Override
   public final void onScanCompleted(String path, Uri uri) {
      CameraActivity cameraActivity = this.activity;
      (new Handler(Looper.getMainLooper())).postDelayed(new PremiumTextRunnable(0, cameraActivity), 500L);
   }

   public CameraMediaScanListener(CameraActivity activity) {
      this.activity = activity;
   }
}
