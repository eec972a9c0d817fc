/*
 * Receives the decoded bitmap of a captured picture from CameraView and saves it through
 * CameraActivity.saveMedia together with the PictureResult it was built with. Any exception from
 * saving is printed and reported with a short toast, so a failed save does not crash the activity.
 */
package com.elveren.datetimestamp.ui.activities;

import android.graphics.Bitmap;
import android.widget.Toast;

import com.otaliastudios.cameraview.BitmapCallback;
import com.otaliastudios.cameraview.PictureResult;

public final class PictureBitmapCallback implements BitmapCallback {
    private final CameraActivity activity;
    private final PictureResult pictureResult;

    public PictureBitmapCallback(CameraActivity activity, PictureResult pictureResult) {
        this.activity = activity;
        this.pictureResult = pictureResult;
    }

    @Override
    public final void onBitmapReady(Bitmap bitmap) {
        CameraActivity activity = this.activity;
        PictureResult pictureResult = this.pictureResult;
        activity.getClass();
        try {
            activity.saveMedia(true, pictureResult, bitmap, null);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(activity, "Could not save the photo", Toast.LENGTH_SHORT).show();
        }
    }
}
