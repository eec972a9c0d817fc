/*
 * Holds another watermark layout's saved settings as Gson-bound plain objects. It has ten
 * sections, each under its own @SerializedName key: area, three custom text sections, date format,
 * days, location, logo, note and subject. Each section pairs enabled and mandatory flags with
 * either a single string or a list of selectable items, often with a title and value alongside.
 * The classes only store and return what they are given, with no checks between fields. Absent
 * keys leave sections, lists and strings null and flags false.
 */
package com.elveren.datetimestamp.models.watermark;

import com.elveren.datetimestamp.helpers.watermark.DateFormatItem;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

/**
 * Gson fills these public fields by reflection without calling the setters below, so logic placed
 * in a setter would not run on load.
 */
public class WaterMark4 {
    /**
     * Refers to the same AreaData and LocationData types that WaterMark3 uses, since both names
     * resolve within this package.
     */
    @SerializedName("areaData")
    public AreaData areaData;
    /**
     * The three custom sections are keyed separately, so each appears as its own object in the
     * JSON and is read back independently of the others.
     */
    @SerializedName("customData1")
    public CustomData1 customData1;
    @SerializedName("customData2")
    public CustomData2 customData2;
    @SerializedName("customData3")
    public CustomData3 customData3;
    @SerializedName("dateFormatData")
    public DateFormatData dateFormatData;
    @SerializedName("daysData")
    public DaysData daysData;
    @SerializedName("locationData")
    public LocationData locationData;
    @SerializedName("logoData")
    public LogoData logoData;
    @SerializedName("noteData")
    public NoteData noteData;
    @SerializedName("subjectData")
    public SubjectData subjectData;

    /**
     * The three custom sections have identical fields and keys, but each declares its own nested
     * CustomItem. Their lists are therefore not assignable to one another, and code handling all
     * three must treat each type separately.
     */
    public static class CustomData1 {
        @SerializedName("enabled")
        public boolean enabled;
        @SerializedName("customList")
        public ArrayList<CustomItem> customList;
        /**
         * customValue and customTitle are plain strings kept apart from customList, so changing an
         * item's selected flag does not change customValue.
         */
        @SerializedName("customValue")
        public String customValue;
        @SerializedName("customTitle")
        public String customTitle;
        @SerializedName("mandatory")
        public boolean mandatory;

        /**
         * Declared static so Gson can create list elements without an enclosing CustomData1
         * instance.
         */
        public static class CustomItem {
            @SerializedName("selected")
            public boolean selected;
            @SerializedName("customStr")
            public String customStr;

            public CustomItem() {
            }

            public String getCustomStr() {
                return this.customStr;
            }

            public boolean isSelected() {
                return this.selected;
            }

            public void setCustomStr(String customStr) {
                this.customStr = customStr;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }
        }

        public CustomData1() {
        }

        /**
         * Returns the live list rather than a copy. Edits through it change this section and the
         * next serialized output.
         */
        public ArrayList<CustomItem> getCustomList() {
            return this.customList;
        }

        public String getCustomTitle() {
            return this.customTitle;
        }

        public String getCustomValue() {
            return this.customValue;
        }

        public boolean isEnabled() {
            return this.enabled;
        }

        public boolean isMandatory() {
            return this.mandatory;
        }

        public void setCustomList(ArrayList<CustomItem> customList) {
            this.customList = customList;
        }

        public void setCustomTitle(String customTitle) {
            this.customTitle = customTitle;
        }

        public void setCustomValue(String customValue) {
            this.customValue = customValue;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public void setMandatory(boolean mandatory) {
            this.mandatory = mandatory;
        }
    }

    /**
     * Same layout and JSON keys as CustomData1, read from the "customData2" key of the parent
     * object.
     */
    public static class CustomData2 {
        @SerializedName("enabled")
        public boolean enabled;
        @SerializedName("customList")
        public ArrayList<CustomItem> customList;
        @SerializedName("customValue")
        public String customValue;
        @SerializedName("customTitle")
        public String customTitle;
        @SerializedName("mandatory")
        public boolean mandatory;

        /**
         * A distinct type from CustomData1.CustomItem despite having the same fields, so items
         * cannot be shared between the two lists.
         */
        public static class CustomItem {
            @SerializedName("selected")
            public boolean selected;
            @SerializedName("customStr")
            public String customStr;

            public CustomItem() {
            }

            public String getCustomStr() {
                return this.customStr;
            }

            public boolean isSelected() {
                return this.selected;
            }

            public void setCustomStr(String customStr) {
                this.customStr = customStr;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }
        }

        public CustomData2() {
        }

        public ArrayList<CustomItem> getCustomList() {
            return this.customList;
        }

        public String getCustomTitle() {
            return this.customTitle;
        }

        public String getCustomValue() {
            return this.customValue;
        }

        public boolean isEnabled() {
            return this.enabled;
        }

        public boolean isMandatory() {
            return this.mandatory;
        }

        public void setCustomList(ArrayList<CustomItem> customList) {
            this.customList = customList;
        }

        public void setCustomTitle(String customTitle) {
            this.customTitle = customTitle;
        }

        public void setCustomValue(String customValue) {
            this.customValue = customValue;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public void setMandatory(boolean mandatory) {
            this.mandatory = mandatory;
        }
    }

    /**
     * Same layout again, read from the "customData3" key of the parent object.
     */
    public static class CustomData3 {
        @SerializedName("enabled")
        public boolean enabled;
        @SerializedName("customList")
        public ArrayList<CustomItem> customList;
        @SerializedName("customValue")
        public String customValue;
        @SerializedName("customTitle")
        public String customTitle;
        @SerializedName("mandatory")
        public boolean mandatory;

        public static class CustomItem {
            @SerializedName("selected")
            public boolean selected;
            @SerializedName("customStr")
            public String customStr;

            public CustomItem() {
            }

            public String getCustomStr() {
                return this.customStr;
            }

            public boolean isSelected() {
                return this.selected;
            }

            public void setCustomStr(String customStr) {
                this.customStr = customStr;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }
        }

        public CustomData3() {
        }

        public ArrayList<CustomItem> getCustomList() {
            return this.customList;
        }

        public String getCustomTitle() {
            return this.customTitle;
        }

        public String getCustomValue() {
            return this.customValue;
        }

        public boolean isEnabled() {
            return this.enabled;
        }

        public boolean isMandatory() {
            return this.mandatory;
        }

        public void setCustomList(ArrayList<CustomItem> customList) {
            this.customList = customList;
        }

        public void setCustomTitle(String customTitle) {
            this.customTitle = customTitle;
        }

        public void setCustomValue(String customValue) {
            this.customValue = customValue;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public void setMandatory(boolean mandatory) {
            this.mandatory = mandatory;
        }
    }

    /**
     * Distinct from WaterMark3.DateFormatData although it has the same three keys, so one cannot
     * be passed where the other is expected. Only the DateFormatItem element type is shared.
     */
    public static class DateFormatData {
        @SerializedName("enabled")
        public boolean enabled;
        @SerializedName("dateFormatsList")
        public ArrayList<DateFormatItem> dateFormatsList;
        @SerializedName("mandatory")
        public boolean mandatory;

        public DateFormatData() {
        }

        /**
         * Returns the stored list directly. It is null when "dateFormatsList" was missing from the
         * JSON and empty when the JSON held an empty array.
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
     * Days section holding one string value, kept as text and not converted to a number in this
     * class.
     */
    public static class DaysData {
        @SerializedName("enabled")
        public boolean enabled;
        @SerializedName("daysStr")
        public String daysStr;
        @SerializedName("mandatory")
        public boolean mandatory;

        public DaysData() {
        }

        public String getDaysStr() {
            return this.daysStr;
        }

        public boolean isEnabled() {
            return this.enabled;
        }

        public boolean isMandatory() {
            return this.mandatory;
        }

        public void setDaysStr(String daysStr) {
            this.daysStr = daysStr;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public void setMandatory(boolean mandatory) {
            this.mandatory = mandatory;
        }
    }

    /**
     * Logo section: a list of LogoItem entries, each with a string under key "baseStr" and its own
     * selected flag. Unlike the note and custom sections, it has no title or value field.
     */
    public static class LogoData {
        @SerializedName("enabled")
        public boolean enabled;
        @SerializedName("logoList")
        public ArrayList<LogoItem> logoList;
        @SerializedName("mandatory")
        public boolean mandatory;

        public static class LogoItem {
            @SerializedName("selected")
            public boolean selected;
            @SerializedName("baseStr")
            public String baseStr;

            public LogoItem() {
            }

            /**
             * Returned exactly as read from JSON, with no decoding or conversion in this class.
             */
            public String getBaseStr() {
                return this.baseStr;
            }

            public boolean isSelected() {
                return this.selected;
            }

            public void setBaseStr(String baseStr) {
                this.baseStr = baseStr;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }
        }

        public LogoData() {
        }

        public ArrayList<LogoItem> getLogoList() {
            return this.logoList;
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

        public void setLogoList(ArrayList<LogoItem> logoList) {
            this.logoList = logoList;
        }

        public void setMandatory(boolean mandatory) {
            this.mandatory = mandatory;
        }
    }

    /**
     * Distinct from WaterMark3.NoteData although its fields and keys match, so a note section
     * cannot be moved between the two layouts by reference.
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
         * Keeps the caller's list by reference, so later edits the caller makes to that list
         * appear in this section.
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
     * Subject section: a title and a list of selectable items. Unlike the note and custom
     * sections, it has no separate value string.
     */
    public static class SubjectData {
        @SerializedName("enabled")
        public boolean enabled;
        @SerializedName("mandatory")
        public boolean mandatory;
        @SerializedName("subjectTitle")
        public String subjectTitle;
        /**
         * JSON key "subjectList" maps to the field subjectsList. Renaming the field is harmless,
         * but changing the annotation stops JSON stored under the old key from loading.
         */
        @SerializedName("subjectList")
        public ArrayList<SubjectItem> subjectsList;

        public static class SubjectItem {
            @SerializedName("selected")
            public boolean selected;
            @SerializedName("subjectStr")
            public String subjectStr;

            public SubjectItem() {
            }

            public String getSubjectStr() {
                return this.subjectStr;
            }

            public boolean isSelected() {
                return this.selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }

            public void setSubjectStr(String subjectStr) {
                this.subjectStr = subjectStr;
            }
        }

        public SubjectData() {
        }

        public String getSubjectTitle() {
            return this.subjectTitle;
        }

        /**
         * The getter name follows the field, not the JSON key. It returns null if "subjectList"
         * was absent.
         */
        public ArrayList<SubjectItem> getSubjectsList() {
            return this.subjectsList;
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

        public void setSubjectTitle(String subjectTitle) {
            this.subjectTitle = subjectTitle;
        }

        public void setSubjectsList(ArrayList<SubjectItem> subjectsList) {
            this.subjectsList = subjectsList;
        }
    }

    /**
     * Gson calls this no-argument constructor when reading JSON, and each section stays null until
     * its key is read.
     */
    public WaterMark4() {
    }

    public AreaData getAreaData() {
        return this.areaData;
    }

    public CustomData1 getCustomData1() {
        return this.customData1;
    }

    public CustomData2 getCustomData2() {
        return this.customData2;
    }

    public CustomData3 getCustomData3() {
        return this.customData3;
    }

    public DateFormatData getDateFormatData() {
        return this.dateFormatData;
    }

    public DaysData getDaysData() {
        return this.daysData;
    }

    public LocationData getLocationData() {
        return this.locationData;
    }

    public LogoData getLogoData() {
        return this.logoData;
    }

    public NoteData getNoteData() {
        return this.noteData;
    }

    public SubjectData getSubjectData() {
        return this.subjectData;
    }

    public void setAreaData(AreaData areaData) {
        this.areaData = areaData;
    }

    public void setCustomData1(CustomData1 customData1) {
        this.customData1 = customData1;
    }

    public void setCustomData2(CustomData2 customData2) {
        this.customData2 = customData2;
    }

    public void setCustomData3(CustomData3 customData3) {
        this.customData3 = customData3;
    }

    public void setDateFormatData(DateFormatData dateFormatData) {
        this.dateFormatData = dateFormatData;
    }

    public void setDaysData(DaysData daysData) {
        this.daysData = daysData;
    }

    public void setLocationData(LocationData locationData) {
        this.locationData = locationData;
    }

    public void setLogoData(LogoData logoData) {
        this.logoData = logoData;
    }

    public void setNoteData(NoteData noteData) {
        this.noteData = noteData;
    }

    /**
     * After a section is set to null, Gson under its default settings leaves the "subjectData" key
     * out when writing, and getSubjectData returns null.
     */
    public void setSubjectData(SubjectData subjectData) {
        this.subjectData = subjectData;
    }
}
