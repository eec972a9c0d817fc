/*
 * Holds a tree of settings sections that Gson maps to and from JSON, and each @SerializedName
 * names the JSON key a field reads and writes. The root object keeps one reference per section.
 * Each nested section class here pairs an enabled flag and a mandatory flag with either a single
 * text value or a list of items. The item classes declared here each carry their own selected
 * flag. Nothing links or checks the sections: a section absent from the JSON stays null and an
 * absent flag stays false, so readers must null-check before going through the getters. Every
 * field is public, so the getters and setters add no rule beyond reading and replacing the
 * reference.
 */
package com.elveren.datetimestamp.models.watermark;

import com.elveren.datetimestamp.helpers.watermark.DateFormatItem;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

/**
 * Root of the JSON object, with sixteen section references; each is null until a setter or Gson
 * fills it from the key named above the field.
 */
public class WaterMark2 {
    /**
     * The keys in this class are all distinct. Gson refuses a class whose fields map two fields to
     * one key, so any new section needs a key of its own.
     */
    @SerializedName("airQData")
    public AirQData airQData;
    /**
     * The JSON key here is "altitude" and not the field name. Renaming the field keeps the JSON
     * format, but changing this string makes JSON that uses "altitude" leave the field null.
     */
    @SerializedName("altitude")
    public AltitudeData altitudeData;
    @SerializedName("areaData")
    public AreaData areaData;
    @SerializedName("azimuthData")
    public AzimuthData azimuthData;
    @SerializedName("contactorData")
    public ContactorData contactorData;
    @SerializedName("coordinatesData")
    public CoordinatesData coordinatesData;
    @SerializedName("dateFormatData")
    public DateFormatData dateFormatData;
    @SerializedName("locationData")
    public LocationData locationData;
    @SerializedName("logoData")
    public LogoData logoData;
    @SerializedName("noteData")
    public NoteData noteData;
    @SerializedName("pm25Data")
    public PM25Data pm25Data;
    @SerializedName("subjectData")
    public SubjectData subjectData;
    @SerializedName("supervisorData")
    public SupervisorData supervisorData;
    @SerializedName("tempData")
    public TempData tempData;
    @SerializedName("windData")
    public WindData windData;
    @SerializedName("workerData")
    public WorkerData workerData;

    /**
     * Getters return the stored object itself, not a copy, so edits made through a returned
     * section show up in this object and in any later serialization of it.
     */
    public AirQData getAirQData() {
        return this.airQData;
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

    public ContactorData getContactorData() {
        return this.contactorData;
    }

    public CoordinatesData getCoordinatesData() {
        return this.coordinatesData;
    }

    public DateFormatData getDateFormatData() {
        return this.dateFormatData;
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

    public PM25Data getPm25Data() {
        return this.pm25Data;
    }

    public SubjectData getSubjectData() {
        return this.subjectData;
    }

    public SupervisorData getSupervisorData() {
        return this.supervisorData;
    }

    public TempData getTempData() {
        return this.tempData;
    }

    public WindData getWindData() {
        return this.windData;
    }

    public WorkerData getWorkerData() {
        return this.workerData;
    }

    /**
     * Setters replace the reference without copying or checking. Passing null drops the section,
     * and Gson's default settings leave null fields out of the JSON they write.
     */
    public void setAirQData(AirQData airQData) {
        this.airQData = airQData;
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

    public void setContactorData(ContactorData contactorData) {
        this.contactorData = contactorData;
    }

    public void setCoordinatesData(CoordinatesData coordinatesData) {
        this.coordinatesData = coordinatesData;
    }

    public void setDateFormatData(DateFormatData dateFormatData) {
        this.dateFormatData = dateFormatData;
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

    public void setPm25Data(PM25Data pm25Data) {
        this.pm25Data = pm25Data;
    }

    public void setSubjectData(SubjectData subjectData) {
        this.subjectData = subjectData;
    }

    public void setSupervisorData(SupervisorData supervisorData) {
        this.supervisorData = supervisorData;
    }

    public void setTempData(TempData tempData) {
        this.tempData = tempData;
    }

    public void setWindData(WindData windData) {
        this.windData = windData;
    }

    public void setWorkerData(WorkerData workerData) {
        this.workerData = workerData;
    }

    /**
     * Single-value section. No code ties the two flags together, so mandatory may be true while
     * enabled is false, and azimuthStr may be null whatever the flags say.
     */
    public static class AzimuthData {
        @SerializedName("azimuthStr")
        public String azimuthStr;
        @SerializedName("enabled")
        public boolean enabled;
        @SerializedName("mandatory")
        public boolean mandatory;

        /**
         * Leaves azimuthStr null and both flags false, which is also what a JSON object with none
         * of these keys yields, since Gson only sets the keys it finds.
         */
        public AzimuthData() {
        }

        /**
         * The arguments run mandatory, enable, then the text, which is not the field order. For
         * example, new AzimuthData(true, false, s) gives a mandatory but disabled section holding
         * s.
         */
        public AzimuthData(boolean mandatory, boolean enable, String azimuthStr) {
            this.mandatory = mandatory;
            this.enabled = enable;
            this.azimuthStr = azimuthStr;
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
     * Same shape as the other single-value sections: one text field under the "coordinatesStr" key
     * plus the two independent flags, both false by default.
     */
    public static class CoordinatesData {
        @SerializedName("coordinatesStr")
        public String coordinatesStr;
        @SerializedName("enabled")
        public boolean enabled;
        @SerializedName("mandatory")
        public boolean mandatory;

        /**
         * Keeps `new CoordinatesData()` available beside the three-argument form and leaves every
         * field at its default.
         */
        public CoordinatesData() {
        }

        /**
         * The flag order is mandatory first and then enabled. Swapping the two booleans at a call
         * site still compiles but inverts their meaning.
         */
        public CoordinatesData(boolean mandatory, boolean enable, String coordinatesStr) {
            this.mandatory = mandatory;
            this.enabled = enable;
            this.coordinatesStr = coordinatesStr;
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
     * Single-value section with tempStr as its text; the flags come first in the class body but
     * mean the same as in the other sections.
     */
    public static class TempData {
        @SerializedName("enabled")
        public boolean enabled;
        @SerializedName("mandatory")
        public boolean mandatory;
        @SerializedName("tempStr")
        public String tempStr;

        public TempData() {
        }

        /**
         * For example, new TempData(false, true, s) gives an enabled, optional section; the
         * argument order differs from the declaration order above.
         */
        public TempData(boolean mandatory, boolean enable, String tempStr) {
            this.mandatory = mandatory;
            this.enabled = enable;
            this.tempStr = tempStr;
        }

        public String getTempStr() {
            return this.tempStr;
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

        public void setTempStr(String tempStr) {
            this.tempStr = tempStr;
        }
    }

    /**
     * Single-value section whose text sits under the "windStr" key; a null windStr is stored as it
     * is.
     */
    public static class WindData {
        @SerializedName("enabled")
        public boolean enabled;
        @SerializedName("mandatory")
        public boolean mandatory;
        @SerializedName("windStr")
        public String windStr;

        public WindData() {
        }

        /**
         * The first boolean is mandatory and the second is enabled, as in the sibling sections, so
         * call sites can use one pattern for all of them.
         */
        public WindData(boolean mandatory, boolean enable, String windStr) {
            this.mandatory = mandatory;
            this.enabled = enable;
            this.windStr = windStr;
        }

        public String getWindStr() {
            return this.windStr;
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

        public void setWindStr(String windStr) {
            this.windStr = windStr;
        }
    }

    /**
     * Single-value section for the "airQStr" key, shaped like the other single-value sections.
     */
    public static class AirQData {
        @SerializedName("airQStr")
        public String airQStr;
        @SerializedName("enabled")
        public boolean enabled;
        @SerializedName("mandatory")
        public boolean mandatory;

        public AirQData() {
        }

        /**
         * This constructor names its second parameter enabled, while its siblings use enable, but
         * the order is the same: mandatory, enabled, then text.
         */
        public AirQData(boolean mandatory, boolean enabled, String airQStr) {
            this.mandatory = mandatory;
            this.enabled = enabled;
            this.airQStr = airQStr;
        }

        public String getAirQStr() {
            return this.airQStr;
        }

        public boolean isEnabled() {
            return this.enabled;
        }

        public boolean isMandatory() {
            return this.mandatory;
        }

        public void setAirQStr(String airQStr) {
            this.airQStr = airQStr;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public void setMandatory(boolean mandatory) {
            this.mandatory = mandatory;
        }
    }

    /**
     * Single-value section for the "pm25Str" key; the getter and setter spell it Pm25 to match the
     * field.
     */
    public static class PM25Data {
        @SerializedName("enabled")
        public boolean enabled;
        @SerializedName("mandatory")
        public boolean mandatory;
        @SerializedName("pm25Str")
        public String pm25Str;

        public PM25Data() {
        }

        /**
         * The two booleans are stored without any check between them, and the text may be null.
         */
        public PM25Data(boolean mandatory, boolean enable, String pm25Str) {
            this.mandatory = mandatory;
            this.enabled = enable;
            this.pm25Str = pm25Str;
        }

        public String getPm25Str() {
            return this.pm25Str;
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

        public void setPm25Str(String pm25Str) {
            this.pm25Str = pm25Str;
        }
    }

    /**
     * List section. contactorList holds the choices and contactorTitle and contactorValue are
     * separate strings. Nothing keeps contactorValue matched to the selected items, and nothing
     * limits how many items are selected. No constructor is declared, so only the implicit empty
     * one exists and every field starts null or false.
     */
    public static class ContactorData {
        @SerializedName("contactorList")
        public ArrayList<ContactorItem> contactorList;
        @SerializedName("contactorTitle")
        public String contactorTitle;
        @SerializedName("contactorValue")
        public String contactorValue;
        @SerializedName("enabled")
        public boolean enabled;
        @SerializedName("mandatory")
        public boolean mandatory;

        /**
         * Returns the live list, so adding or removing items through it changes this section
         * directly. It is null when the key was missing and empty when the JSON held [].
         */
        public ArrayList<ContactorItem> getContactorList() {
            return this.contactorList;
        }

        public String getContactorTitle() {
            return this.contactorTitle;
        }

        public String getContactorValue() {
            return this.contactorValue;
        }

        public boolean isEnabled() {
            return this.enabled;
        }

        public boolean isMandatory() {
            return this.mandatory;
        }

        /**
         * Stores the caller's list itself, so later changes the caller makes to that list also
         * change this section.
         */
        public void setContactorList(ArrayList<ContactorItem> contactorList) {
            this.contactorList = contactorList;
        }

        public void setContactorTitle(String contactorTitle) {
            this.contactorTitle = contactorTitle;
        }

        public void setContactorValue(String contactorValue) {
            this.contactorValue = contactorValue;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public void setMandatory(boolean mandatory) {
            this.mandatory = mandatory;
        }

        /**
         * One choice in the contactor list. Because selected is kept on each item, a list may hold
         * zero, one or several selected entries.
         */
        public static class ContactorItem {
            @SerializedName("contactorStr")
            public String contactorStr;
            @SerializedName("selected")
            public boolean selected;

            /**
             * Needed beside the two-argument form so that `new ContactorItem()` still compiles;
             * the item starts unselected with null text.
             */
            public ContactorItem() {
            }

            /**
             * The selected flag comes before the text, the reverse of the field order.
             */
            public ContactorItem(boolean selected, String contactorStr) {
                this.selected = selected;
                this.contactorStr = contactorStr;
            }

            public String getContactorStr() {
                return this.contactorStr;
            }

            public boolean isSelected() {
                return this.selected;
            }

            public void setContactorStr(String contactorStr) {
                this.contactorStr = contactorStr;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }
        }
    }

    /**
     * List section with the same layout as the contactor section: a list of selectable items plus
     * title and value strings that nothing here derives from the list.
     */
    public static class SupervisorData {
        @SerializedName("enabled")
        public boolean enabled;
        @SerializedName("mandatory")
        public boolean mandatory;
        @SerializedName("supervisorList")
        public ArrayList<SupervisorItem> supervisorList;
        @SerializedName("supervisorTitle")
        public String supervisorTitle;
        @SerializedName("supervisorValue")
        public String supervisorValue;

        /**
         * Hands out the stored list, so item flags toggled through it show up when this object is
         * next serialized.
         */
        public ArrayList<SupervisorItem> getSupervisorList() {
            return this.supervisorList;
        }

        public String getSupervisorTitle() {
            return this.supervisorTitle;
        }

        public String getSupervisorValue() {
            return this.supervisorValue;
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

        public void setSupervisorList(ArrayList<SupervisorItem> supervisorList) {
            this.supervisorList = supervisorList;
        }

        public void setSupervisorTitle(String supervisorTitle) {
            this.supervisorTitle = supervisorTitle;
        }

        public void setSupervisorValue(String supervisorValue) {
            this.supervisorValue = supervisorValue;
        }

        /**
         * One supervisor choice. Its selected flag is independent of every other item's flag.
         */
        public static class SupervisorItem {
            @SerializedName("supervisorStr")
            public String supervisorStr;
            @SerializedName("selected")
            public boolean selected;

            public SupervisorItem() {
            }

            /**
             * new SupervisorItem(true, s) makes an item that is already selected and holds s.
             */
            public SupervisorItem(boolean selected, String supervisorStr) {
                this.selected = selected;
                this.supervisorStr = supervisorStr;
            }

            public String getSupervisorStr() {
                return this.supervisorStr;
            }

            public boolean isSelected() {
                return this.selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }

            public void setSupervisorStr(String supervisorStr) {
                this.supervisorStr = supervisorStr;
            }
        }
    }

    /**
     * List section for workers, built like the contactor and supervisor sections, with its keys
     * prefixed "worker".
     */
    public static class WorkerData {
        @SerializedName("enabled")
        public boolean enabled;
        @SerializedName("mandatory")
        public boolean mandatory;
        @SerializedName("workerList")
        public ArrayList<WorkerItem> workerList;
        @SerializedName("workerTitle")
        public String workerTitle;
        @SerializedName("workerValue")
        public String workerValue;

        /**
         * Returns the list by reference; a null result means the list was never set or was missing
         * from the JSON.
         */
        public ArrayList<WorkerItem> getWorkerList() {
            return this.workerList;
        }

        public String getWorkerTitle() {
            return this.workerTitle;
        }

        public String getWorkerValue() {
            return this.workerValue;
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

        public void setWorkerList(ArrayList<WorkerItem> workerList) {
            this.workerList = workerList;
        }

        public void setWorkerTitle(String workerTitle) {
            this.workerTitle = workerTitle;
        }

        public void setWorkerValue(String workerValue) {
            this.workerValue = workerValue;
        }

        /**
         * One worker choice; equal workerStr values in one list are not merged, so duplicates stay
         * as separate items.
         */
        public static class WorkerItem {
            @SerializedName("workerStr")
            public String workerStr;
            @SerializedName("selected")
            public boolean selected;

            public WorkerItem() {
            }

            /**
             * The flag comes first and the text second, matching the other item constructors.
             */
            public WorkerItem(boolean selected, String workerStr) {
                this.selected = selected;
                this.workerStr = workerStr;
            }

            public String getWorkerStr() {
                return this.workerStr;
            }

            public boolean isSelected() {
                return this.selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }

            public void setWorkerStr(String workerStr) {
                this.workerStr = workerStr;
            }
        }
    }

    /**
     * List section for notes, again with title and value strings kept apart from the item list.
     */
    public static class NoteData {
        @SerializedName("enabled")
        public boolean enabled;
        @SerializedName("mandatory")
        public boolean mandatory;
        @SerializedName("noteList")
        public ArrayList<NoteItem> noteList;
        @SerializedName("noteTitle")
        public String noteTitle;
        @SerializedName("noteValue")
        public String noteValue;

        /**
         * Returns the same list the section stores; nothing copies or sorts it.
         */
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

        public void setNoteList(ArrayList<NoteItem> noteList) {
            this.noteList = noteList;
        }

        public void setNoteTitle(String noteTitle) {
            this.noteTitle = noteTitle;
        }

        public void setNoteValue(String noteValue) {
            this.noteValue = noteValue;
        }

        /**
         * One note choice. With no constructor declared, code that builds one must use the empty
         * constructor and then the setters or the public fields.
         */
        public static class NoteItem {
            @SerializedName("noteStr")
            public String noteStr;
            @SerializedName("selected")
            public boolean selected;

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
    }

    /**
     * List section with a title but no value string, unlike the contactor, supervisor, worker and
     * note sections.
     */
    public static class SubjectData {
        @SerializedName("enabled")
        public boolean enabled;
        @SerializedName("mandatory")
        public boolean mandatory;
        @SerializedName("subjectTitle")
        public String subjectTitle;
        /**
         * The JSON key is "subjectList" while the field and its accessors say subjectsList. Gson
         * matches on the key, so renaming the field is harmless but editing this string is not.
         */
        @SerializedName("subjectList")
        public ArrayList<SubjectItem> subjectsList;

        public String getSubjectTitle() {
            return this.subjectTitle;
        }

        /**
         * Returns the stored list read from the "subjectList" key, or null if that key was
         * missing.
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

        /**
         * One subject choice; its flag and its text are stored apart.
         */
        public static class SubjectItem {
            @SerializedName("selected")
            public boolean selected;
            @SerializedName("subjectStr")
            public String subjectStr;

            public SubjectItem() {
            }

            /**
             * The second parameter is named title but fills subjectStr; for example, new
             * SubjectItem(false, s) gives an unselected item whose getSubjectStr() returns s.
             */
            public SubjectItem(boolean selected, String title) {
                this.selected = selected;
                this.subjectStr = title;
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
    }

    /**
     * List section with neither title nor value, only the enabled and mandatory flags and the
     * items.
     */
    public static class LogoData {
        @SerializedName("enabled")
        public boolean enabled;
        @SerializedName("logoList")
        public ArrayList<LogoItem> logoList;
        @SerializedName("mandatory")
        public boolean mandatory;

        /**
         * Returns the live item list; which items count as chosen depends only on each item's
         * selected flag.
         */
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

        /**
         * One logo choice. baseStr holds the string read from the "baseStr" key; no code here
         * checks or converts it.
         */
        public static class LogoItem {
            @SerializedName("baseStr")
            public String baseStr;
            @SerializedName("selected")
            public boolean selected;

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
    }

    /**
     * List section whose items are of the helper type DateFormatItem. Gson reads the element type
     * from this field's generic signature, so each JSON array element becomes a DateFormatItem.
     */
    public static class DateFormatData {
        @SerializedName("enabled")
        public boolean enabled;
        @SerializedName("dateFormatsList")
        public ArrayList<DateFormatItem> dateFormatsList;
        @SerializedName("mandatory")
        public boolean mandatory;

        /**
         * The result is null when "dateFormatsList" was absent and an empty list when it was [],
         * so callers must handle both cases.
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
     * Single-value section reached from the root through the "altitude" key. It declares no
     * constructor, so it starts with altitudeStr null and both flags false.
     */
    public static class AltitudeData {
        @SerializedName("altitudeStr")
        public String altitudeStr;
        @SerializedName("enabled")
        public boolean enabled;
        @SerializedName("mandatory")
        public boolean mandatory;

        /**
         * Returns altitudeStr as stored; this class applies no units or formatting.
         */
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
}
