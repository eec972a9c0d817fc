/*
 * Runs on a worker thread with what MediaStoreHelper prepared: a descriptor already open on the
 * MediaStore entry at uri, the recorded file, and the ContentValues. The descriptor is closed
 * whether the copy succeeds or fails. After an I/O error, both the entry and the file are removed
 * and the user sees the exception text. On success, the recording is deleted only after the entry
 * has been updated. Both outcomes post to holder.activity through the handler, so the activity's
 * views are touched on the handler's thread and not on this one.
 */
package com.elveren.datetimestamp.utils;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.ParcelFileDescriptor;

import com.elveren.datetimestamp.R;
import com.elveren.datetimestamp.ui.activities.CameraActivity;
import com.elveren.datetimestamp.ui.activities.CameraActivityHolder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Background half of MediaStoreHelper.saveVideoToGallery: copies the recorded file into the
 * pending MediaStore entry, publishes the entry, deletes the recording, and on the main thread
 * tells the camera screen that the video is saved.
 */
public final class VideoSaveTask implements Runnable {
    public final MediaStoreHelper helper;
    public final ParcelFileDescriptor descriptor;
    public final File videoFile;
    public final ContentValues contentValues;
    public final Context context;
    public final Uri uri;
    public final String folderPath;
    public final Handler handler;
    public final File relativeDir;
    public final CameraActivityHolder holder;

    public VideoSaveTask(MediaStoreHelper helper, ParcelFileDescriptor descriptor, File videoFile, ContentValues contentValues,
                         Context context, Uri uri, String folderPath, Handler handler, File relativeDir, CameraActivityHolder holder) {
        this.helper = helper;
        this.descriptor = descriptor;
        this.videoFile = videoFile;
        this.contentValues = contentValues;
        this.context = context;
        this.uri = uri;
        this.folderPath = folderPath;
        this.handler = handler;
        this.relativeDir = relativeDir;
        this.holder = holder;
    }

    @Override
    public final void run() {
        try (InputStream in = new FileInputStream(videoFile);
             OutputStream out = new FileOutputStream(descriptor.getFileDescriptor())) {
            // The file is copied in 8 KB chunks. read returns -1 only at end of file, and a short
            // read writes only the bytes it got.
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // Deleting the entry means no pending item with partial video data is left in
            // MediaStore.
            context.getContentResolver().delete(uri, null, null);
            videoFile.delete();
            handler.post(() -> {
                CameraActivity activity = holder.activity;
                activity.showSavedMessage(e.toString());
                activity.loadFolderAsync();
            });
            return;
        } finally {
            try {
                descriptor.close();
            } catch (IOException ignored) {
            }
        }
        // Clearing is_pending makes the video visible to other apps.
        contentValues.clear();
        // Because the values were cleared first, this update changes only is_pending and not the
        // columns set when the entry was created.
        contentValues.put("is_pending", 0);
        context.getContentResolver().update(uri, contentValues, null, null);
        videoFile.delete();
        handler.post(() -> {
            CameraActivity activity = holder.activity;
            activity.showSavedMessage(activity.getResources().getString(R.string.video_saved));
            activity.loadFolderAsync();
        });
    }
}
