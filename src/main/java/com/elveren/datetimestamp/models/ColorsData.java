/*
 * Pairs a color code string with a selected flag. Having no constructor, a new instance has a null
 * code and is unselected.
 */
package com.elveren.datetimestamp.models;

public class ColorsData {
    public String colorCode;
    public boolean selected;

    public String getColorCode() {
        return colorCode;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setColorCode(String colorCode) {
        this.colorCode = colorCode;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
