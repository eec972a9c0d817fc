/*
 * Callback for the camera screen that receives a Uri and stores it as the activity's lastImageUri.
 * It then loads the Uri with Glide, fit-centered, into the gallery thumbnail, and cancels
 * LoadFolderTask's static loadJob if one exists. It always returns null.
 */
package com.elveren.datetimestamp.ui.activities;

import android.net.Uri;

import com.bumptech.glide.Glide;
import com.elveren.datetimestamp.utils.LoadFolderTask;

import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.Job;

import app.binding.CameraScreenBinding;

/** Stores the picked URI, loads it into the gallery thumbnail and cancels the current job. */
public final class UriPreviewLoader implements Function1 {

    public final CameraActivity activity;

    public UriPreviewLoader(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        CameraActivity activity = this.activity;
        // An argument that is not a Uri throws ClassCastException. A null argument is stored as
        // is.
        activity.lastImageUri = (Uri) obj;
        Uri uri = activity.lastImageUri;
        Glide.with(activity).load(uri).fitCenter().into(((CameraScreenBinding) activity.binding).galleryThumbnail);
        Job job = LoadFolderTask.loadJob;
        // loadJob is static and shared, so this cancels it for every user of LoadFolderTask; a
        // null job is skipped.
        if (job != null) {
            job.cancel(null);
        }
        return null;
    }
}
