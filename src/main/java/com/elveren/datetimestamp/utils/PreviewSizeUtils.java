/*
 * Derives a camera preview height in pixels from the device's real screen size and the
 * high-quality camcorder profile. It returns the screen height when no profile exists or when the
 * profile frame covers the screen. Otherwise it returns a height taken or scaled from the profile
 * frame.
 */
package com.elveren.datetimestamp.utils;

import android.content.Context;
import android.media.CamcorderProfile;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

public final class PreviewSizeUtils {

    public static final class PreviewSize {
        public final int height;

        public PreviewSize(int height) {
            this.height = height;
        }
    }

    public static int getPreviewHeight(Context context) {
        int frameWidth;
        int frameHeight;

        Display defaultDisplay = ((WindowManager) context.getSystemService("window")).getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();

        defaultDisplay.getRealMetrics(displayMetrics);

        int widthPixels = displayMetrics.widthPixels;
        int heightPixels = displayMetrics.heightPixels;
        // Configuration orientation 2 is landscape, and CamcorderProfile quality 1 is the
        // high-quality profile of the default camera.
        boolean isLandscape = context.getResources().getConfiguration().orientation == 2;
        CamcorderProfile camcorderProfile = CamcorderProfile.get(1);

        if (camcorderProfile != null) {
            frameWidth = camcorderProfile.videoFrameWidth;
        } else {
            frameWidth = -1;
        }
        if (camcorderProfile != null) {
            frameHeight = camcorderProfile.videoFrameHeight;
        } else {
            frameHeight = -1;
        }

        int previewWidth = widthPixels * 100 / 100;
        int previewHeight = heightPixels * 100 / 100;
        int frameSide;
        int scaledWidth;
        PreviewSize previewSize;

        // Both frame values are set together, so this is true exactly when a profile was found.
        if (frameWidth != -1 || frameHeight != -1) {
            if (isLandscape) {
                frameSide = frameWidth;
            } else {
                frameSide = frameHeight;
            }
            if (isLandscape) {
                frameWidth = frameHeight;
            }
            // In portrait, frameSide is the profile height and frameWidth stays the profile width.
            // With a 1080x2340 screen and a 1920x1080 profile, 1080 >= 1080 holds but 1920 < 2340,
            // so the portrait branch returns 1080 * 2340 / 1080 = 2340. In landscape, frameWidth
            // becomes the profile height, which is returned unchanged.
            if (frameSide >= previewWidth && frameWidth >= previewHeight) {
                previewSize = new PreviewSize(previewHeight);
            } else {
                if (isLandscape) {
                    // Computed but not used for the resulting height
                    scaledWidth = (previewWidth * frameWidth) / previewHeight;
                } else {
                    frameWidth = (frameSide * previewHeight) / previewWidth;
                }
                previewSize = new PreviewSize(frameWidth);
            }
        } else {
            previewSize = new PreviewSize(previewHeight);
        }
        return previewSize.height;
    }
}
