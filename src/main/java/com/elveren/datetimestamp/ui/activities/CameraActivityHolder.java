/*
 * Holds one CameraActivity reference, which is set once at construction.
 */
package com.elveren.datetimestamp.ui.activities;

public final class CameraActivityHolder {
    public final CameraActivity activity;

    public CameraActivityHolder(CameraActivity activity) {
        this.activity = activity;
    }
}
