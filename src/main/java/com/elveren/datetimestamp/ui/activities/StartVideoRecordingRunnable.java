/*
 * Starts a video snapshot from the camera screen's CameraView into the given file and hides the
 * bottom side panel while showing optionPanelE. It then stores a new timer in the activity that
 * runs CameraTimerTask once a second.
 */
package com.elveren.datetimestamp.ui.activities;

import android.view.View;

import java.io.File;
import java.util.Timer;

import app.binding.CameraScreenBinding;

/** Starts the CameraView video snapshot and schedules the recording timer. */
public final class StartVideoRecordingRunnable implements Runnable {
    public final CameraActivity activity;
    public final File videoFile;

    public StartVideoRecordingRunnable(CameraActivity activity, File videoFile) {
        this.activity = activity;
        this.videoFile = videoFile;
    }

    @Override
    public final void run() {
        CameraActivity act = activity;
        File file = videoFile;
        ((CameraScreenBinding) act.binding).cameraView.takeVideoSnapshot(file);
        ((CameraScreenBinding) act.binding).sideBottom.setVisibility(View.GONE);
        ((CameraScreenBinding) act.binding).optionPanelE.setVisibility(View.VISIBLE);
        // The true flag makes this a daemon timer, so it does not keep the process's JVM alive on
        // its own.
        act.recordingTimer = new Timer("VideoRecording", true);
        // The first run comes after one second, then every second after that.
        act.recordingTimer.schedule(new CameraTimerTask(act), 1000L, 1000L);
    }
}
