/*
 * Holds one watermark layout's saved settings as a tree of plain objects that Gson fills from JSON
 * and writes back to JSON. Each JSON key is bound to a field through @SerializedName. The top
 * object has one reference per section: altitude, area, azimuth, coordinates, date format,
 * location code, location and note. Each section carries enabled and mandatory flags plus a text
 * value or a list of items. The classes only store values and hand them back through getters and
 * setters, with no checks between fields or sections, and any section, list or string stays null
 * when its key is missing from the JSON.
 */
package com.elveren.datetimestamp.models.watermark;

import com.elveren.datetimestamp.helpers.watermark.DateFormatItem;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

/**
 * Gson reads and writes the public fields directly by reflection without calling the getters or
 * setters, so a value written through either route is seen by the other.
 */
public class WaterMark3 {
    /**
     * The JSON key is "altitude" while the field is altitudeData. The field can be renamed freely,
     * but changing the annotation string stops JSON written under the old key from loading into
     * this section.
     */
    @SerializedName("altitude")
    public AltitudeData altitudeData;
    /**
     * AreaData and LocationData are not nested here and resolve within this package, so WaterMark4
     * refers to the same classes and any change to them affects both layouts.
     */
    @SerializedName("areaData")
    public AreaData areaData;
    @SerializedName("azimuthData")
    public AzimuthData azimuthData;
    @SerializedName("coordinatesData")
    public CoordinatesData coordinatesData;
    @SerializedName("dateFormatData")
    public DateFormatData dateFormatData;
    @SerializedName("locationCodeData")
    public LocationCodeData locationCodeData;
    @SerializedName("locationData")
    public LocationData locationData;
    @SerializedName("noteData")
    public NoteData noteData;

    /**
     * Altitude section: one text value plus the two flags. A missing "enabled" or "mandatory" key
     * leaves that flag false.
     */
    public static class AltitudeData {
        @SerializedName("enabled")
        public boolean enabled;
        @SerializedName("altitudeStr")
        public String altitudeStr;
        @SerializedName("mandatory")
        public boolean mandatory;

        /**
         * Gson uses this no-argument constructor to create instances before setting fields. Fields
         * start at false and null and keep those values for any key absent from the JSON.
         */
        public AltitudeData() {
        }

        public String getAltitudeStr() {
            return this.altitudeStr;
        }

        public boolean isEnabled() {
            return this.enabled;
        }

        public boolean isMandatory() {
            return this.mandatory;
        }

        public void setAltitudeStr(String altitudeStr) {
            this.altitudeStr = altitudeStr;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public void setMandatory(boolean mandatory) {
            this.mandatory = mandatory;
        }
    }

    /**
     * Same shape as AltitudeData but a distinct type, so an instance of one cannot be assigned
     * where the other is expected.
     */
    public static class AzimuthData {
        @SerializedName("enabled")
        public boolean enabled;
        @SerializedName("azimuthStr")
        public String azimuthStr;
        @SerializedName("mandatory")
        public boolean mandatory;

        public AzimuthData() {
        }

        public String getAzimuthStr() {
            return this.azimuthStr;
        }

        public boolean isEnabled() {
            return this.enabled;
        }

        public boolean isMandatory() {
            return this.mandatory;
        }

        public void setAzimuthStr(String azimuthStr) {
            this.azimuthStr = azimuthStr;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public void setMandatory(boolean mandatory) {
            this.mandatory = mandatory;
        }
    }

    /**
     * Coordinates are kept as a single string and are not parsed into numbers here, so whatever
     * text the JSON holds is returned unchanged.
     */
    public static class CoordinatesData {
        @SerializedName("enabled")
        public boolean enabled;
        @SerializedName("coordinatesStr")
        public String coordinatesStr;
        @SerializedName("mandatory")
        public boolean mandatory;

        public CoordinatesData() {
        }

        public String getCoordinatesStr() {
            return this.coordinatesStr;
        }

        public boolean isEnabled() {
            return this.enabled;
        }

        public boolean isMandatory() {
            return this.mandatory;
        }

        public void setCoordinatesStr(String coordinatesStr) {
            this.coordinatesStr = coordinatesStr;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public void setMandatory(boolean mandatory) {
            this.mandatory = mandatory;
        }
    }

    /**
     * The list element type is DateFormatItem from the helpers package, so Gson builds each
     * element from that class's own fields.
     */
    public static class DateFormatData {
        @SerializedName("dateFormatsList")
        public ArrayList<DateFormatItem> dateFormatsList;
        @SerializedName("enabled")
        public boolean enabled;
        @SerializedName("mandatory")
        public boolean mandatory;

        public DateFormatData() {
        }

        /**
         * Returns the stored list itself, not a copy. Adding or removing entries through the
         * result changes this object and the next JSON that Gson writes from it.
         */
        public ArrayList<DateFormatItem> getDateFormatsList() {
            return this.dateFormatsList;
        }

        public boolean isEnabled() {
            return this.enabled;
        }

        public boolean isMandatory() {
            return this.mandatory;
        }

        public void setDateFormatsList(ArrayList<DateFormatItem> dateFormatsList) {
            this.dateFormatsList = dateFormatsList;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public void setMandatory(boolean mandatory) {
            this.mandatory = mandatory;
        }
    }

    /**
     * Note section: a title, a current value, and a list of entries that each carry their own
     * selected flag. Nothing here keeps noteValue in step with the selected entries.
     */
    public static class NoteData {
        @SerializedName("enabled")
        public boolean enabled;
        @SerializedName("noteList")
        public ArrayList<NoteItem> noteList;
        @SerializedName("noteTitle")
        public String noteTitle;
        @SerializedName("noteValue")
        public String noteValue;
        @SerializedName("mandatory")
        public boolean mandatory;

        /**
         * Declared static so Gson can build list elements without an enclosing NoteData instance.
         */
        public static class NoteItem {
            @SerializedName("selected")
            public boolean selected;
            @SerializedName("noteStr")
            public String noteStr;

            public NoteItem() {
            }

            public String getNoteStr() {
                return this.noteStr;
            }

            public boolean isSelected() {
                return this.selected;
            }

            public void setNoteStr(String noteStr) {
                this.noteStr = noteStr;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }
        }

        public NoteData() {
        }

        public ArrayList<NoteItem> getNoteList() {
            return this.noteList;
        }

        public String getNoteTitle() {
            return this.noteTitle;
        }

        public String getNoteValue() {
            return this.noteValue;
        }

        public boolean isEnabled() {
            return this.enabled;
        }

        public boolean isMandatory() {
            return this.mandatory;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public void setMandatory(boolean mandatory) {
            this.mandatory = mandatory;
        }

        /**
         * Stores the caller's list reference as is, so later changes the caller makes to that list
         * show up here.
         */
        public void setNoteList(ArrayList<NoteItem> noteList) {
            this.noteList = noteList;
        }

        public void setNoteTitle(String noteTitle) {
            this.noteTitle = noteTitle;
        }

        public void setNoteValue(String noteValue) {
            this.noteValue = noteValue;
        }
    }

    /**
     * Gson calls this when creating the top object. Sections not present in the JSON stay null, so
     * each getter result needs a null check before use.
     */
    public WaterMark3() {
    }

    public AltitudeData getAltitudeData() {
        return this.altitudeData;
    }

    public AreaData getAreaData() {
        return this.areaData;
    }

    public AzimuthData getAzimuthData() {
        return this.azimuthData;
    }

    public CoordinatesData getCoordinatesData() {
        return this.coordinatesData;
    }

    public DateFormatData getDateFormatData() {
        return this.dateFormatData;
    }

    public LocationCodeData getLocationCodeData() {
        return this.locationCodeData;
    }

    public LocationData getLocationData() {
        return this.locationData;
    }

    public NoteData getNoteData() {
        return this.noteData;
    }

    public void setAltitudeData(AltitudeData altitudeData) {
        this.altitudeData = altitudeData;
    }

    public void setAreaData(AreaData areaData) {
        this.areaData = areaData;
    }

    public void setAzimuthData(AzimuthData azimuthData) {
        this.azimuthData = azimuthData;
    }

    public void setCoordinatesData(CoordinatesData coordinatesData) {
        this.coordinatesData = coordinatesData;
    }

    public void setDateFormatData(DateFormatData dateFormatData) {
        this.dateFormatData = dateFormatData;
    }

    public void setLocationCodeData(LocationCodeData locationCodeData) {
        this.locationCodeData = locationCodeData;
    }

    public void setLocationData(LocationData locationData) {
        this.locationData = locationData;
    }

    public void setNoteData(NoteData noteData) {
        this.noteData = noteData;
    }

    /**
     * Keeps two lists: the full code list under key "codeList" and recent codes under
     * "recentCodeList". The Java field names differ from these keys, so the annotations, not the
     * field names, fix the JSON format.
     */
    public static class LocationCodeData {
        @SerializedName("enabled")
        public boolean enabled;
        @SerializedName("codeList")
        public ArrayList<LocationCodeItem> codeItems;
        @SerializedName("recentCodeList")
        public ArrayList<RecentCodeItem> recentCodeItems;
        @SerializedName("mandatory")
        public boolean mandatory;

        /**
         * LocationCodeItem and RecentCodeItem share JSON keys and shape but are separate types.
         * Moving an entry between the two lists means building a new object and copying codeStr
         * and selected.
         */
        public static class LocationCodeItem {
            @SerializedName("selected")
            public boolean selected;
            @SerializedName("codeStr")
            public String codeStr;

            public LocationCodeItem() {
            }

            public String getCodeStr() {
                return this.codeStr;
            }

            public boolean isSelected() {
                return this.selected;
            }

            public void setCodeStr(String codeStr) {
                this.codeStr = codeStr;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }
        }

        public static class RecentCodeItem {
            @SerializedName("selected")
            public boolean selected;
            @SerializedName("codeStr")
            public String codeStr;

            public RecentCodeItem() {
            }

            public String getCodeStr() {
                return this.codeStr;
            }

            public boolean isSelected() {
                return this.selected;
            }

            public void setCodeStr(String codeStr) {
                this.codeStr = codeStr;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }
        }

        public LocationCodeData() {
        }

        public ArrayList<LocationCodeItem> getCodeItems() {
            return this.codeItems;
        }

        public ArrayList<RecentCodeItem> getRecentCodeItems() {
            return this.recentCodeItems;
        }

        public boolean isEnabled() {
            return this.enabled;
        }

        public boolean isMandatory() {
            return this.mandatory;
        }

        public void setCodeItems(ArrayList<LocationCodeItem> codeItems) {
            this.codeItems = codeItems;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public void setMandatory(boolean mandatory) {
            this.mandatory = mandatory;
        }

        /**
         * Replaces the whole recent list by reference. With a null argument, Gson under its
         * default settings omits the "recentCodeList" key when writing.
         */
        public void setRecentCodeItems(ArrayList<RecentCodeItem> recentCodeItems) {
            this.recentCodeItems = recentCodeItems;
        }
    }
}
