package com.elveren.datetimestamp.ui.activities;

import android.os.Handler;
import android.os.Looper;

public final class MainThreadPoster extends e5.c_2 {
    public final Runnable runnable;

    public MainThreadPoster(CameraTaskRunnable cameraTaskRunnable) {
        super();
        this.runnable = cameraTaskRunnable;
    }

    @Override
    public void l() {
        new Handler(Looper.getMainLooper()).post(this.runnable);
    }
}
