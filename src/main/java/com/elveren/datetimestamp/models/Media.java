/*
 * Describes one media entry: file path, album name, an int key, a content Uri and a second
 * appended-id Uri, a long id, a date-added value and a selection flag. Each field is public, also
 * has a getter and setter, and starts at its Java default.
 */
package com.elveren.datetimestamp.models;

import android.net.Uri;

public class Media {
    public String path, albumName;
    public int key;
    public Uri uri, appendedIdUri;
    public boolean selected;
    public long id;
    public long dateAdded;

    /**
     * Prints only path and uri. The trailing newline puts each entry on its own line when a list
     * of them is printed.
     */
    @Override
    public String toString() {
        return "Media{" +
                "path = " + path +
                ", uri = " + uri +
                "}\n";
    }

    public String getAlbumName() {
        return albumName;
    }

    public Uri getAppendedIdUri() {
        return appendedIdUri;
    }

    public long getDateAdded() {
        return dateAdded;
    }

    public long getId() {
        return id;
    }

    public int getKey() {
        return key;
    }

    public String getPath() {
        return path;
    }

    public Uri getUri() {
        return uri;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public void setAppendedIdUri(Uri appendedIdUri) {
        this.appendedIdUri = appendedIdUri;
    }

    public void setDateAdded(long dateAdded) {
        this.dateAdded = dateAdded;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setKey(int key) {
        this.key = key;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }
}
