/*
 * Once the media scanner finishes with a file, waits 500 ms on the main thread and then runs
 * LogoSheetRunnable kind 0 for the camera activity.
 */
package com.elveren.datetimestamp.ui.activities;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

public final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public final CameraActivity activity;

    public MediaScanListener(CameraActivity cameraActivity) {
        this.activity = cameraActivity;
    }

    @Override
    public final void onScanCompleted(String str, Uri uri) {
        CameraActivity cameraActivity = this.activity;
        // The scanner callback may arrive off the main thread, so the follow-up is posted to the
        // main looper.
        new Handler(Looper.getMainLooper()).postDelayed(new LogoSheetRunnable(0, cameraActivity), 500);
    }
}
