/*
 * Stand-in for the CameraView library (com.otaliastudios.cameraview, the app's modified fork; no
 * camera on these machines): whether videos record sound.
 */
package com.otaliastudios.cameraview.controls;

public enum Audio {
    OFF,
    ON
}
