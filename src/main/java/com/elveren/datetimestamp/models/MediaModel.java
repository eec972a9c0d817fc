/*
 * Describes one media entry with the same data as Media, but with private fields and an extra
 * video flag. The constructor and setUri together keep uri non-null: it starts as Uri.EMPTY, and
 * setUri throws when given null. isVideo() returns the stored flag as it is. isTypeVideo and
 * isTypeImage work the flag out again from the uri through AppUtils.isImageUri and overwrite it,
 * so a value from setVideo lasts only until one of them runs.
 */
package com.elveren.datetimestamp.models;

import android.content.Context;
import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

import com.elveren.datetimestamp.utils.AppUtils;

public final class MediaModel {
    private long id;
    private boolean selected;
    private int key;
    private Uri uri;
    private Uri appendedIdUri;
    private long dateAdded;
    private String albumName;
    private boolean isVideo;
    private String path;


    public final long getId() {
        return this.id;
    }

    public final void setId(long id) {
        this.id = id;
    }


    public final String getAlbumName() {
        return this.albumName;
    }

    public final void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public final Uri getAppendedIdUri() {
        return this.appendedIdUri;
    }

    public final void setAppendedIdUri(Uri appendedIdUri) {
        this.appendedIdUri = appendedIdUri;
    }

    public final long getDateAdded() {
        return this.dateAdded;
    }

    public final void setDateAdded(long dateAdded) {
        this.dateAdded = dateAdded;
    }

    public final int getKey() {
        return this.key;
    }

    public final void setKey(int key) {
        this.key = key;
    }

    public final boolean getSelected() {
        return this.selected;
    }

    public final void setSelected(boolean selected) {
        this.selected = selected;
    }

    public final Uri getUri() {
        return this.uri;
    }

    public final void setUri(Uri uri) {
        // Rejects null with an exception, which keeps the non-null rule that the constructor sets
        // up.
        Intrinsics.checkNotNullParameter(uri, "<set-?>");
        this.uri = uri;
    }

    public final String getPath() {
        return this.path;
    }

    public final void setPath(String path) {
        this.path = path;
    }

    public final boolean isVideo() {
        return this.isVideo;
    }

    public final void setVideo(boolean isVideo) {
        this.isVideo = isVideo;
    }

    public final boolean isTypeVideo(Context ctx) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        // Anything isImageUri does not report as an image is counted as video; isTypeImage below
        // returns the negation of the same recomputed flag.
        this.isVideo = !AppUtils.isImageUri(ctx, this.uri);
        return this.isVideo;
    }

    public final boolean isTypeImage(Context ctx) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        this.isVideo = !AppUtils.isImageUri(ctx, this.uri);
        return !this.isVideo;
    }

    public MediaModel() {
        // Starting from Uri.EMPTY rather than null means getUri never returns null, even before
        // setUri is called.
        Uri emptyUri = Uri.EMPTY;
        Intrinsics.checkNotNullExpressionValue(emptyUri, "EMPTY");
        this.uri = emptyUri;
    }

}
