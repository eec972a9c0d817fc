package com.elveren.datetimestamp.helpers.watermark;

import p9.b_2;

public final class DateFormatItem {
    @b_2("selected")
    public boolean selected;
    @b_2("formatStr")
    public String formatStr;

    /**
     * Leaves selected false and formatStr null, so getFormatStr returns null until a value is set.
     */
    public DateFormatItem() {
    }

    /**
     * Items built this way always start unselected.
     */
    public DateFormatItem(String formatStr2) {
        this.selected = false;
        this.formatStr = formatStr2;
    }

    public final String getFormatStr() {
        return this.formatStr;
    }
}
