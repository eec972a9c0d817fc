/*
 * Stand-in for the CameraView library (com.otaliastudios.cameraview, the app's modified fork; no
 * camera on these machines): what a mapped gesture does.
 */
package com.otaliastudios.cameraview.gesture;

public enum GestureAction {
    NONE,
    AUTO_FOCUS,
    TAKE_PICTURE,
    ZOOM,
    EXPOSURE_CORRECTION
}
