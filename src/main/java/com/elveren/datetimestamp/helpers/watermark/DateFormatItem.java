/*
 * Holds one date format string and its selected flag under the JSON keys formatStr and selected;
 * the one-argument constructor always starts the item unselected.
 */
package com.elveren.datetimestamp.helpers.watermark;

import com.google.gson.annotations.SerializedName;

public final class DateFormatItem {
    @SerializedName("selected")
    public boolean selected;
    @SerializedName("formatStr")
    public String formatStr;

    public DateFormatItem() {
    }

    public DateFormatItem(String formatStr2) {
        this.selected = false;
        this.formatStr = formatStr2;
    }

    public final String getFormatStr() {
        return this.formatStr;
    }
}
