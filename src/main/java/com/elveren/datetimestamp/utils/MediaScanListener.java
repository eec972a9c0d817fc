/*
 * Connects a finished media scan to a Runnable. When the scanner reports completion, the callback
 * is posted to the handler and the reported path and uri are ignored.
 */
package com.elveren.datetimestamp.utils;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Handler;

public final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public final Handler handler;
    public final Runnable callback;

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        this.handler.post(this.callback);
    }

    public MediaScanListener(Handler handler, Runnable callback) {
        this.handler = handler;
        this.callback = callback;
    }
}
