/*
 * Saves a bitmap into the shared image collection under DCIM/<app name>/<folder name>. It then
 * asks the media scanner to index the file and runs a callback through the handler once the scan
 * ends. run builds the ContentValues, inserts the row, streams the compressed bitmap into it and
 * adds EXIF from the source bytes and location, all before scanning. If the insert returns null or
 * the write fails, it returns without scanning and the callback never runs.
 */
package com.elveren.datetimestamp.utils;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.location.Location;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import com.elveren.datetimestamp.R;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class MediaStoreSaver implements Runnable {
    public final String displayName;
    public final String mimeType;
    public final Context context;
    public final String filePath;
    public final Bitmap bitmap;
    public final Bitmap.CompressFormat format;
    public final byte[] data;
    public final Location location;
    public final Handler handler;
    public final Runnable callback;

    @Override
    public final void run() {
        ContentValues values = new ContentValues();
        values.put("_display_name", this.displayName);
        values.put("mime_type", this.mimeType);
        File isWorked;
        String what;
        // From API 29 the store takes a relative path and places the file itself; the File here is
        // rebuilt only for the scan. Below API 29 the full path goes into _data. Example: filePath
        // "/x/Trip" with displayName "a.jpg" gives relative_path "DCIM/<app name>/Trip".
        if (Build.VERSION.SDK_INT >= 29) {
            what = Environment.DIRECTORY_DCIM + File.separator + this.context.getResources().getString(R.string.app_name) + File.separator + (new File(this.filePath)).getName();
            values.put("relative_path", what);
            isWorked = new File(Environment.getExternalStorageDirectory(), what + File.separator + this.displayName);
        } else {
            what = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() + File.separator + this.context.getResources().getString(R.string.app_name) + File.separator + (new File(this.filePath)).getName() + File.separator + this.displayName;
            values.put("_data", what);
            isWorked = new File(what);
        }

        Uri uri = this.context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            return;
        }
        try (ParcelFileDescriptor descriptor = this.context.getContentResolver().openFileDescriptor(uri, "rw")) {
            FileDescriptor fileDescriptor = descriptor.getFileDescriptor();
            try (OutputStream stream = new FileOutputStream(fileDescriptor)) {
                this.bitmap.compress(this.format, 100, stream);
                // Synced before the stream's close, which may close the descriptor too.
                fileDescriptor.sync();
            }
            ImageFileUtils.writeExifToUri(this.context, uri, this.data, this.location);
        } catch (IOException e) {
            e.printStackTrace();
            this.context.getContentResolver().delete(uri, null, null);
            return;
        }

        // MediaScanListener carries the scan's completion to the handler.
        MediaScannerConnection.scanFile(this.context, new String[]{isWorked.getAbsolutePath()}, null, new MediaScanListener(this.handler, this.callback));
    }

    public MediaStoreSaver(String displayName, Context context, String filePath, Bitmap bitmap, Bitmap.CompressFormat format, byte[] data, Location location, Handler handler, Runnable callback) {
        this.displayName = displayName;
        this.mimeType = "image/jpeg";
        this.context = context;
        this.filePath = filePath;
        this.bitmap = bitmap;
        this.format = format;
        this.data = data;
        this.location = location;
        this.handler = handler;
        this.callback = callback;
    }


}
