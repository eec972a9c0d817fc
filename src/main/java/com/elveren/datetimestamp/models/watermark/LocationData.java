/*
 * Holds a watermark's location settings in the same shape as the area settings: two flags, a list
 * of custom location entries and a single automatic entry, each bound to a JSON key by
 * SerializedName. Gson reads and writes the public fields directly, while the getters and setters
 * pass values through without copying or checking them.
 */
package com.elveren.datetimestamp.models.watermark;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class LocationData {
    @SerializedName("mandatory")
    public boolean mandatory;
    @SerializedName("enabled")
    public boolean enabled;
    /**
     * Custom entries are kept in JSON order; the setter stores the caller's list itself, so later
     * changes to that list show up here.
     */
    @SerializedName("customLocationItems")
    public ArrayList<CustomLocationItem> customLocationItems;
    /**
     * The key is the singular automaticLocationItem, unlike the plural automaticAreaItems used by
     * AreaData, so JSON for the two sections uses different key patterns.
     */
    @SerializedName("automaticLocationItem")
    public AutomaticLocationItem automaticLocationItem;

    public AutomaticLocationItem getAutomaticLocationItem() {
        return automaticLocationItem;
    }

    public ArrayList<CustomLocationItem> getCustomLocationItems() {
        return customLocationItems;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isMandatory() {
        return mandatory;
    }

    public void setAutomaticLocationItem(AutomaticLocationItem automaticLocationItem) {
        this.automaticLocationItem = automaticLocationItem;
    }

    public void setCustomLocationItems(ArrayList<CustomLocationItem> customLocationItems) {
        this.customLocationItems = customLocationItems;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setMandatory(boolean mandatory) {
        this.mandatory = mandatory;
    }

    public static class CustomLocationItem {
        @SerializedName("selected")
        public boolean selected;
        @SerializedName("locationStr")
        public String locationStr;

        public CustomLocationItem() {
        }

        /**
         * Stores both arguments as given; a null locationStr is kept, and Gson's default settings
         * leave a null field out of the written JSON.
         */
        public CustomLocationItem(boolean selected, String locationStr) {
            this.selected = selected;
            this.locationStr = locationStr;
        }

        public String getLocationStr() {
            return locationStr;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setLocationStr(String locationStr) {
            this.locationStr = locationStr;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }

    public static class AutomaticLocationItem {
        @SerializedName("selected")
        public boolean selected;
        @SerializedName("locationStr")
        public String locationStr;

        /**
         * Lets Gson create the item first and then fill selected and locationStr from the JSON
         * object.
         */
        public AutomaticLocationItem() {
        }

        public AutomaticLocationItem(boolean selected, String locationStr) {
            this.selected = selected;
            this.locationStr = locationStr;
        }

        public String getLocationStr() {
            return locationStr;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setLocationStr(String locationStr) {
            this.locationStr = locationStr;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }

}
