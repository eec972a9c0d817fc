/*
 * Stand-in for the CameraView library (com.otaliastudios.cameraview, the app's modified fork; no
 * camera on these machines): a taken picture, JPEG bytes of the chosen size.
 */
package com.otaliastudios.cameraview;

import com.otaliastudios.cameraview.controls.Facing;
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
}
