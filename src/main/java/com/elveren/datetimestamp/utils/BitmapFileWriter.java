/*
 * Compresses a bitmap as JPEG at quality 100 into the given stream. On API 24 and up, it then
 * reopens newFile through the content resolver, syncs it, and writes EXIF built from the source
 * bytes and an optional location. The stream is closed on the handler's thread instead of here.
 */
package com.elveren.datetimestamp.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class BitmapFileWriter implements Runnable {
    public final Bitmap bitmap;
    public final FileOutputStream outputStream;
    public final Context context;
    public final byte[] data;
    public final File newFile;
    public final Location location;
    public final Handler handler;

    @Override
    public final void run() {
        this.bitmap.compress(Bitmap.CompressFormat.JPEG, 100, this.outputStream);
        if (Build.VERSION.SDK_INT >= 24) {
            ParcelFileDescriptor descriptor = null;
            try {
                descriptor = this.context.getContentResolver().openFileDescriptor(Uri.fromFile(this.newFile), "rw");
                descriptor.getFileDescriptor().sync();
                ImageFileUtils.writeExifToDescriptor(this.context, this.data, descriptor.getFileDescriptor(), this.location);
            } catch (Exception ignored) {
                // failures while writing the metadata are ignored
            } finally {
                if (descriptor != null) {
                    try {
                        descriptor.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        // The stream stays open until the handler runs StreamCloser.
        this.handler.post(new StreamCloser(this.outputStream));
    }

    public BitmapFileWriter(Bitmap bitmap, FileOutputStream outputStream, Context context, byte[] data, File newFile, Location location, Handler handler) {
        this.bitmap = bitmap;
        this.outputStream = outputStream;
        this.context = context;
        this.data = data;
        this.newFile = newFile;
        this.location = location;
        this.handler = handler;
    }
}
