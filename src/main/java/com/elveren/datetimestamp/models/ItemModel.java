/*
 * Holds one row of data: a title and value, an int icon field, an optional list of logo URIs, and
 * flags for enabled, image and mandatory. Fields are public and also reachable through getters and
 * setters, and the boolean setters drop the is prefix, as setImage does for isImage. All fields
 * start at Java defaults, so logoList is null until it is set.
 */
package com.elveren.datetimestamp.models;

import android.net.Uri;

import java.util.ArrayList;

public class ItemModel {
    public String title, value;
    public int icon_image;
    public ArrayList<Uri> logoList;
    public boolean isEnabled, isImage, isMandatory;

    public int getIcon_image() {
        return icon_image;
    }

    public ArrayList<Uri> getLogoList() {
        return logoList;
    }

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }

    public boolean isEnabled() {
        return isEnabled;
    }

    public boolean isImage() {
        return isImage;
    }

    public boolean isMandatory() {
        return isMandatory;
    }

    public void setEnabled(boolean enabled) {
        isEnabled = enabled;
    }

    public void setIcon_image(int icon_image) {
        this.icon_image = icon_image;
    }

    public void setImage(boolean image) {
        isImage = image;
    }

    public void setLogoList(ArrayList<Uri> logoList) {
        this.logoList = logoList;
    }

    public void setMandatory(boolean mandatory) {
        isMandatory = mandatory;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
