package com.elveren.datetimestamp.ui.activities;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

/**
 * The folders screen's result: the folder chosen there becomes the save folder, and the gallery
 * thumbnail shows its newest item.
 */
public final class PermissionResultCallback implements ActivityResultCallback<ActivityResult> {
    public final CameraActivity activity;

    public PermissionResultCallback(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        if (result.getResultCode() != Activity.RESULT_OK || result.getData() == null) {
            return;
        }
        String path = result.getData().getStringExtra("path");
        if (path != null) {
            activity.aspectRatio = path;
            activity.loadFolderAsync();
        }
    }
}
