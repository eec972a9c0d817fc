/*
 * Stand-in for the CameraView library (com.otaliastudios.cameraview, the app's modified fork; no
 * camera on these machines): a recorded video and the file it was written to.
 */
package com.otaliastudios.cameraview;

import com.otaliastudios.cameraview.size.Size;

import java.io.File;

public class VideoResult {
    private final File file;
    private final Size size;

    VideoResult(File file, Size size) {
        this.file = file;
        this.size = size;
    }

    public File getFile() {
        return file;
    }

    public Size getSize() {
        return size;
    }
}
