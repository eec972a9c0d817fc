/*
 * Decodes image bytes into a Bitmap and turns it upright from its EXIF orientation, mirroring it
 * when EXIF marks it as mirrored. The result, or null after an out-of-memory error, goes to a
 * BitmapCallback through a Handler. run copies the fields into locals, resolves the orientation,
 * decodes with downsampling when a bound is set, rotates, and then posts.
 */
package com.elveren.datetimestamp.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Handler;

import com.elveren.datetimestamp.ui.activities.PictureBitmapCallback;
import com.otaliastudios.cameraview.BitmapCallback;
import com.otaliastudios.cameraview.internal.ExifHelper;

import androidx.exifinterface.media.ExifInterface;

import java.io.ByteArrayInputStream;
import java.io.IOException;

public final class BitmapDecoder implements Runnable {
    public final byte[] data;
    /**
     * Bounds apply to the upright image in pixels; zero or less means no bound.
     */
    public final int maxWidth;
    public final int maxHeight;
    public final BitmapFactory.Options options;
    /**
     * Rotation in degrees, or -1 to read it from the bytes' EXIF data.
     */
    public final int orientation;
    public final Handler handler;
    public final BitmapCallback callback;

    @Override
    public final void run() {
        byte[] data = this.data;
        int maxWidth = this.maxWidth;
        int maxHeight = this.maxHeight;
        BitmapFactory.Options options = this.options;
        int orientation = this.orientation;
        Handler handler = this.handler;
        BitmapCallback callback = this.callback;
        int widthResult = maxWidth;
        if (maxWidth <= 0)
            widthResult = Integer.MAX_VALUE;

        int heightResult = maxHeight;
        if (maxHeight <= 0)
            heightResult = Integer.MAX_VALUE;

        ByteArrayInputStream inputStream = null;
        boolean flipRequired = false;

        // EXIF codes 2, 4, 5 and 7 are the mirrored ones. If reading fails, the image stays
        // unrotated and unmirrored.
        if (orientation == -1) {
            try {
                inputStream = new ByteArrayInputStream(data);
                ExifInterface exifWriter = new ExifInterface(inputStream);
                int exifOrientation = exifWriter.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                orientation = ExifHelper.getOrientation(exifOrientation);
                flipRequired = exifOrientation == 2 || exifOrientation == 4 || exifOrientation == 5 || exifOrientation == 7;
            } catch (IOException ignored) {
                orientation = 0;
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();  // Ensure stream is closed
                    } catch (Exception ignored) {
                    }
                }
            }

        }

        Bitmap decodedBitmap = null;
        try {
            // With both bounds open, the decode runs without the options.
            if (widthResult >= Integer.MAX_VALUE && heightResult >= Integer.MAX_VALUE) {
                decodedBitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            } else {
                // This first pass fills only outWidth and outHeight and allocates no pixels.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeByteArray(data, 0, data.length, options);
                int outHeight = options.outHeight;
                int outWidth = options.outWidth;
                // At 90 or 270 degrees, width and height swap so they are compared against the
                // upright bounds.
                if (orientation % 180 != 0) {
                    int temp = outWidth;
                    outWidth = outHeight;
                    outHeight = temp;
                }
                // Doubles until both sides are below their bounds. Example: a 4000x3000 image at
                // 90 degrees with 1000x1000 bounds swaps to 3000 wide and 4000 high. Passes 1, 2
                // and 4 keep 4000/s >= 1000, so the loop stops at 8, which gives 375x500.
                int sampleSize = 1;
                if (outHeight > heightResult || outWidth > widthResult) {
                    while (outHeight / sampleSize >= heightResult || outWidth / sampleSize >= widthResult) {
                        sampleSize *= 2;
                    }
                }
                options.inSampleSize = sampleSize;
                options.inJustDecodeBounds = false;
                decodedBitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
            }

            // A mirrored EXIF code forces a rebuild even at 0 degrees. A mirrored code adds a
            // horizontal flip after the rotation, and the unrotated bitmap is recycled.
            if (orientation != 0 || flipRequired) {
                Matrix matrix = new Matrix();
                matrix.setRotate(orientation);
                if (flipRequired) {
                    matrix.postScale(-1, 1);
                }
                Bitmap original = decodedBitmap;
                decodedBitmap = Bitmap.createBitmap(
                        decodedBitmap,
                        0, 0,
                        decodedBitmap.getWidth(),
                        decodedBitmap.getHeight(),
                        matrix,
                        true
                );
                if (decodedBitmap != original) {
                    original.recycle();
                }
            }
        } catch (OutOfMemoryError ignored) {
            decodedBitmap = null;
        }
        final Bitmap finalResult = decodedBitmap;
        // The callback runs on the handler's thread.
        handler.post(() -> {
            callback.onBitmapReady(finalResult);
        });

    }

    /**
     * Both bounds are Integer.MAX_VALUE and orientation is -1, so every object built here reads
     * EXIF and takes the plain decode path.
     */
    public BitmapDecoder(byte[] data, BitmapFactory.Options options, Handler handler, PictureBitmapCallback callback) {
        this.data = data;
        this.maxWidth = Integer.MAX_VALUE;
        this.maxHeight = Integer.MAX_VALUE;
        this.options = options;
        this.orientation = -1;
        this.handler = handler;
        this.callback = callback;
    }
}
