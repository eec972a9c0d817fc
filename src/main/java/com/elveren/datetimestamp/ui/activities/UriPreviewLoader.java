package com.elveren.datetimestamp.ui.activities;

import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.elveren.datetimestamp.utils.JobHolder;

import app.binding.CameraScreenBinding;

/** Stores the picked URI, loads it into the gallery thumbnail and cancels the current job. */
public final class UriPreviewLoader implements bc.l_2 {

    public final CameraActivity activity;

    public UriPreviewLoader(CameraActivity activity) {
        this.activity = activity;
    }

    /**
     * obj must be a Uri, or the cast throws ClassCastException. The result is always null.
     */
    @Override
    public final Object a(Object obj) {
        CameraActivity activity = this.activity;
        // Stored before the load because the request below reads the URI back from the field, not
        // from obj.
        activity.lastImageUri = (Uri) obj;
        com.bumptech.glide.l_2 requestManager = com.bumptech.glide.b_2.c(activity).d(activity);
        Uri uri = activity.lastImageUri;
        requestManager.getClass();
        g3.a_2 request = (com.bumptech.glide.k_2) new com.bumptech.glide.k_2<>(requestManager.u, requestManager, Drawable.class, requestManager.v).C(uri).e();
        ((com.bumptech.glide.k_2) request.l(x2.l_2.b, new x2.j_2(), true)).A(((CameraScreenBinding) activity.binding).galleryThumbnail);
        // The current job is read once and left alone when none is set.
        kc.s0_2 job = JobHolder.current;
        if (job != null) {
            job.G(null);
        }
        return null;
    }
}
