/*
 * Holds a watermark's area settings as a Gson-mapped bean: two flags, a list of user-entered area
 * entries and one automatic entry. Each field's SerializedName fixes its JSON key, so a Java field
 * can be renamed without changing stored JSON, but editing a key stops old JSON from being read
 * into that field.
 */
package com.elveren.datetimestamp.models.watermark;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class AreaData {
    /**
     * The two flags are independent, so mandatory can be true while enabled is false; each reads
     * false when its key is missing from the JSON.
     */
    @SerializedName("mandatory")
    public boolean mandatory;
    @SerializedName("enabled")
    public boolean enabled;
    /**
     * The getter hands back this list itself, so edits to it change this object; it is null when
     * the key is absent.
     */
    @SerializedName("customAreaItems")
    public ArrayList<CustomAreaItem> customAreaItems;
    /**
     * Holds one AutomaticAreaItem, not a list, even though its key is the plural
     * automaticAreaItems.
     */
    @SerializedName("automaticAreaItems")
    public AutomaticAreaItem automaticAreaItems;

    public AutomaticAreaItem getAutomaticAreaItems() {
        return automaticAreaItems;
    }

    public ArrayList<CustomAreaItem> getCustomAreaItems() {
        return customAreaItems;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isMandatory() {
        return mandatory;
    }

    public void setAutomaticAreaItems(AutomaticAreaItem automaticAreaItems) {
        this.automaticAreaItems = automaticAreaItems;
    }

    public void setCustomAreaItems(ArrayList<CustomAreaItem> customAreaItems) {
        this.customAreaItems = customAreaItems;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setMandatory(boolean mandatory) {
        this.mandatory = mandatory;
    }

    public static class CustomAreaItem {
        @SerializedName("selected")
        public boolean selected;
        @SerializedName("areaStr")
        public String areaStr;

        /**
         * Gson can build an item through this no-argument constructor, which leaves selected false
         * and areaStr null until the JSON fills them.
         */
        public CustomAreaItem() {
        }

        public CustomAreaItem(boolean selected, String areaStr) {
            this.selected = selected;
            this.areaStr = areaStr;
        }

        public String getAreaStr() {
            return areaStr;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setAreaStr(String areaStr) {
            this.areaStr = areaStr;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }

    public static class AutomaticAreaItem {
        @SerializedName("selected")
        public boolean selected;
        @SerializedName("areaStr")
        public String areaStr;

        public AutomaticAreaItem() {
        }

        public AutomaticAreaItem(boolean selected, String areaStr) {
            this.selected = selected;
            this.areaStr = areaStr;
        }

        public String getAreaStr() {
            return areaStr;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setAreaStr(String areaStr) {
            this.areaStr = areaStr;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }

}
