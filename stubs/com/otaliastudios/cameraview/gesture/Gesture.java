/*
 * Stand-in for the CameraView library (com.otaliastudios.cameraview, the app's modified fork; no
 * camera on these machines): the gestures a CameraView can map to an action.
 */
package com.otaliastudios.cameraview.gesture;

public enum Gesture {
    TAP,
    LONG_TAP,
    PINCH,
    SCROLL_HORIZONTAL,
    SCROLL_VERTICAL
}
