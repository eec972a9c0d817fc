/*
 * Stand-in for the CameraView library (com.otaliastudios.cameraview, the app's modified fork; no
 * camera on these machines): runs work off the main thread, one job after another.
 */
package com.otaliastudios.cameraview.internal;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class WorkerHandler {

    private static final ExecutorService FALLBACK = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "FallbackCameraThread");
        thread.setDaemon(true);
        return thread;
    });

    private WorkerHandler() {
    }

    public static void execute(Runnable action) {
        FALLBACK.execute(action);
    }
}
