/*
 * After the media scanner indexes a saved video, this reloads the camera activity's folder
 * contents asynchronously and then shows the video-saved message. It ignores the path and Uri that
 * the scanner passes.
 */
package com.elveren.datetimestamp.ui.activities;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.elveren.datetimestamp.R;

public final class MediaScanCompletionListener implements MediaScannerConnection.OnScanCompletedListener {
   public final CameraActivity activity;

   public MediaScanCompletionListener(CameraActivity cameraActivity) {
      this.activity = cameraActivity;
   }

   @Override
   public final void onScanCompleted(String path, Uri uri) {
      CameraActivity cameraActivity = this.activity;
      cameraActivity.loadFolderAsync();
      cameraActivity.showSavedMessage(cameraActivity.getResources().getString(R.string.video_saved));
   }
}
