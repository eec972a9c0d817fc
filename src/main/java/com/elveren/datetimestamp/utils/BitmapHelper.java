package com.elveren.datetimestamp.utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * Scales a logo to a size and turns a watermark bitmap with the device.
 */
public class BitmapHelper {
    /** Scales the bitmap so that its longer edge is maxSize pixels, keeping its proportions. */
    public static Bitmap resize(Bitmap bitmap, int maxSize) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float ratio = (float) width / (float) height;
        if (ratio > 1.0f) {
            width = maxSize;
            height = Math.max(1, Math.round(maxSize / ratio));
        } else {
            height = maxSize;
            width = Math.max(1, Math.round(maxSize * ratio));
        }
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /** The bitmap turned clockwise by the degrees. */
    public static Bitmap rotateBitmap(Bitmap bitmap, int degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
