/*
 * Stand-in for the CameraView library (com.otaliastudios.cameraview, the app's modified fork; no
 * camera on these machines): a taken picture, JPEG bytes of the chosen size.
 */
package com.otaliastudios.cameraview;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.otaliastudios.cameraview.controls.Facing;
import com.otaliastudios.cameraview.internal.WorkerHandler;
import com.otaliastudios.cameraview.size.Size;

public class PictureResult {
    private final byte[] data;
    private final Size size;
    private final Facing facing;

    PictureResult(byte[] data, Size size, Facing facing) {
        this.data = data;
        this.size = size;
        this.facing = facing;
    }

    public byte[] getData() {
        return data;
    }

    public Size getSize() {
        return size;
    }

    public Facing getFacing() {
        return facing;
    }

    /** Decodes the JPEG off the main thread and hands the bitmap over on the main thread. */
    public void toBitmap(final BitmapCallback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        WorkerHandler.execute(() -> {
            Bitmap bitmap;
            try {
                bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            } catch (OutOfMemoryError e) {
                bitmap = null;
            }
            final Bitmap result = bitmap;
            main.post(() -> callback.onBitmapReady(result));
        });
    }
}
