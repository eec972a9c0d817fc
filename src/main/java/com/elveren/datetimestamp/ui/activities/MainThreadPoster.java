/*
 * Ad listener that, once an ad has loaded, posts the given CameraTaskRunnable to the main thread's
 * queue, so the runnable runs after the current callback returns.
 */
package com.elveren.datetimestamp.ui.activities;

import com.google.android.gms.ads.AdListener;
import android.os.Handler;
import android.os.Looper;

public final class MainThreadPoster extends AdListener {
    public final Runnable runnable;

    public MainThreadPoster(CameraTaskRunnable cameraTaskRunnable) {
        super();
        this.runnable = cameraTaskRunnable;
    }

    @Override
    public void onAdLoaded() {
        new Handler(Looper.getMainLooper()).post(this.runnable);
    }
}
