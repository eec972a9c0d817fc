/*
 * Handles the result of a folder picker launched from the camera screen; results other than
 * RESULT_OK with data are ignored. It keeps persistent read and write access to the chosen tree,
 * makes sure an app-named folder exists, and disables the camera screen's views. Then, depending
 * on the busy flag, it either captures a photo or runs the alarm, capture and video steps.
 */
package com.elveren.datetimestamp.ui.activities;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;

import androidx.activity.result.ActivityResult;

import com.elveren.datetimestamp.R;

import app.binding.CameraScreenBinding;

import java.io.File;
import java.io.IOException;

public final class FolderPickerResultCallback implements androidx.activity.result.ActivityResultCallback {
    public final CameraActivity activity;

    public FolderPickerResultCallback(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object resultObject) {
        ActivityResult result = (ActivityResult) resultObject;
        if (result.getResultCode() == Activity.RESULT_OK) {
            if (result.getData() != null) {
                Uri uri = result.getData().getData();
                // Persisting the grant lets the app reuse the tree URI after a restart; this
                // throws SecurityException if the picker did not grant these flags.
                activity.getContentResolver().takePersistableUriPermission(uri, (Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION));
                File mainDir = FoldersActivity.appFolder(activity);

                // If DCIM/<app_name> is missing, an <app_name> directory is created in the
                // picked tree. A failure there is ignored, and saveFolderPath is left unchanged.
                if (!mainDir.exists()) {
                    ContentResolver contentResolver = activity.getContentResolver();
                    Uri childrenUri = DocumentsContract.buildDocumentUriUsingTree(uri, DocumentsContract.getTreeDocumentId(uri));
                    try {
                        DocumentsContract.createDocument(contentResolver, childrenUri, "vnd.android.document/directory", activity.getString(R.string.app_name));
                    } catch (IOException e) {
                        // ignore
                    }
                } else {
                    // When the app folder already exists, aspectRatio is set to the absolute path
                    // of the default subfolder inside it.
                    activity.aspectRatio = new File(mainDir, activity.getResources().getString(R.string.default_folder)).getAbsolutePath();
                }
                // The whole camera screen root is disabled before capture starts, and nothing in
                // this callback enables it again.
                activity.cameraUtils.setEnabledRecursive(((CameraScreenBinding) activity.binding).root, false);
                if (activity.busy) {
                    activity.capturePhoto();
                } else {
                    // Any exception from these three steps is swallowed, and a failure skips the
                    // steps after it; video recording starts only if the camera view is not
                    // already taking a picture.
                    try {
                        activity.countPhotoAlarms();
                        activity.prepareCapture();
                        if (!((CameraScreenBinding) activity.binding).cameraView.isTakingPicture()) {
                            activity.startVideoRecording();
                        }
                    } catch (Exception e) {
                        // ignore
                    }
                }

            }
        }
    }

}
