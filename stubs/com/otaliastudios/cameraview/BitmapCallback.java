/*
 * Stand-in for the CameraView library (com.otaliastudios.cameraview, the app's modified fork; no
 * camera on these machines): receives a decoded picture, or null when decoding failed.
 */
package com.otaliastudios.cameraview;

import android.graphics.Bitmap;

public interface BitmapCallback {
    void onBitmapReady(Bitmap bitmap);
}
