/*
 * Handles the media scanner's completion callback after a video is saved. It reaches the camera
 * activity through the holder, shows the video-saved message and reloads the folder
 * asynchronously.
 */
package com.elveren.datetimestamp.utils;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.elveren.datetimestamp.R;
import com.elveren.datetimestamp.ui.activities.CameraActivity;
import com.elveren.datetimestamp.ui.activities.CameraActivityHolder;

public final class VideoScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public final CameraActivityHolder owner;

    public VideoScanListener(CameraActivityHolder cameraActivity) {
        this.owner = cameraActivity;
    }

    @Override
    public final void onScanCompleted(String str, Uri uri) {
        // The activity is read from the holder when the callback fires, not stored when the
        // listener is built.
        CameraActivity cameraActivity = owner.activity;
        cameraActivity.showSavedMessage(cameraActivity.getResources().getString(R.string.video_saved));
        cameraActivity.loadFolderAsync();
    }
}
