/*
 * Holds a nested settings tree that Gson fills from JSON, or writes back to JSON, through the
 * @SerializedName key on each field. The root keeps one object per section, and each nested
 * section declared here carries an enabled flag and a mandatory flag. Several sections also carry
 * a title, a single value string, or a list of items that pair a display string with a selected
 * flag. Every field is public and also reachable through plain getters and setters, so both routes
 * read and write the same state, and no code here checks values or links one section to another.
 */
package com.elveren.datetimestamp.models.watermark;

import com.elveren.datetimestamp.helpers.watermark.DateFormatItem;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

/**
 * Root of the tree; any section whose key is absent from the parsed JSON stays null, so callers of
 * the getters below must expect null for each section separately.
 */
public class WaterMark12 {

    /**
     * Each key string must match the JSON exactly; renaming a Java field is harmless, but changing
     * a key string stops Gson from reading JSON written with the old key.
     */
    @SerializedName("agendaData")
    public AgendaData agendaData;
    @SerializedName("areaData")
    public AreaData areaData;
    @SerializedName("attendanceData")
    public AttendanceData attendanceData;
    @SerializedName("dateFormatData")
    public DateFormatData dateFormatData;
    @SerializedName("expertNameData")
    public ExpertNameData expertNameData;
    @SerializedName("locationData")
    public LocationData locationData;
    @SerializedName("noteData")
    public NoteData noteData;
    @SerializedName("subjectData")
    public SubjectData subjectData;
    @SerializedName("timeFormatData")
    public TimeFormatData timeFormatData;
    @SerializedName("workshopData")
    public WorkshopData workshopData;

    /**
     * Agenda section: the list holds the choices and each item marks itself selected; nothing here
     * limits how many items may be selected at once.
     */
    public static class AgendaData {

        /**
         * Primitive booleans default to false, so a JSON object lacking enabled or mandatory reads
         * as disabled and not mandatory.
         */
        @SerializedName("enabled")
        public boolean enabled;
        @SerializedName("mandatory")
        public boolean mandatory;
        /**
         * Stays null, not empty, when the key is absent, so check for null before iterating.
         */
        @SerializedName("agendaList")
        public ArrayList<AgendaItem> agendaList;

        /**
         * Returns the stored list itself, so adding, removing or toggling items through it changes
         * this section in place.
         */
        public ArrayList<AgendaItem> getAgendaList() {
            return agendaList;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public boolean isMandatory() {
            return mandatory;
        }

        /**
         * Keeps the caller's list by reference; later changes the caller makes to that list show
         * up here too.
         */
        public void setAgendaList(ArrayList<AgendaItem> agendaList) {
            this.agendaList = agendaList;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public void setMandatory(boolean mandatory) {
            this.mandatory = mandatory;
        }

        /**
         * One agenda choice; the text and the flag travel together as a single JSON object such as
         * {"agendaStr": "...", "selected": true}.
         */
        public static class AgendaItem {

            @SerializedName("agendaStr")
            public String agendaStr;
            @SerializedName("selected")
            public boolean selected;

            public String getAgendaStr() {
                return agendaStr;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setAgendaStr(String agendaStr) {
                this.agendaStr = agendaStr;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }
        }
    }

    /**
     * Attendance is one free string rather than a list, so this section has no per-item selection
     * state.
     */
    public static class AttendanceData {

        @SerializedName("enabled")
        public boolean enabled;
        @SerializedName("mandatory")
        public boolean mandatory;
        /**
         * Null when the key is absent; an empty string and a missing value are kept apart.
         */
        @SerializedName("attendanceValue")
        public String attendanceValue;

        public String getAttendanceValue() {
            return attendanceValue;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public boolean isMandatory() {
            return mandatory;
        }

        public void setAttendanceValue(String attendanceValue) {
            this.attendanceValue = attendanceValue;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public void setMandatory(boolean mandatory) {
            this.mandatory = mandatory;
        }
    }

    /**
     * Date choices reuse DateFormatItem from the helpers package instead of a nested item type, so
     * the JSON shape of each entry follows that class.
     */
    public static class DateFormatData {

        @SerializedName("enabled")
        public boolean enabled;
        @SerializedName("mandatory")
        public boolean mandatory;
        @SerializedName("dateFormatsList")
        public ArrayList<DateFormatItem> dateFormatsList;

        public ArrayList<DateFormatItem> getDateFormatsList() {
            return dateFormatsList;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public boolean isMandatory() {
            return mandatory;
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
     * Same pattern as the other list sections, with a title string kept beside the list.
     */
    public static class ExpertNameData {

        @SerializedName("enabled")
        public boolean enabled;
        @SerializedName("mandatory")
        public boolean mandatory;
        @SerializedName("expertNameTitle")
        public String expertNameTitle;
        @SerializedName("expertNameList")
        public ArrayList<ExpertNameItem> expertNameList;

        public ArrayList<ExpertNameItem> getExpertNameList() {
            return expertNameList;
        }

        public String getExpertNameTitle() {
            return expertNameTitle;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public boolean isMandatory() {
            return mandatory;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public void setExpertNameList(ArrayList<ExpertNameItem> expertNameList) {
            this.expertNameList = expertNameList;
        }

        public void setExpertNameTitle(String expertNameTitle) {
            this.expertNameTitle = expertNameTitle;
        }

        public void setMandatory(boolean mandatory) {
            this.mandatory = mandatory;
        }

        /**
         * Only item type here with an explicit constructor pair; the others rely on the implicit
         * no-argument constructor.
         */
        public static class ExpertNameItem {

            @SerializedName("expertNameStr")
            public String expertNameStr;
            @SerializedName("selected")
            public boolean selected;

            /**
             * Gson can build items through this empty constructor; keep it if further constructors
             * are added, because declaring any constructor removes the implicit one.
             */
            public ExpertNameItem() {
            }

            /**
             * Arguments run flag first, then text, the reverse of the field order above, so check
             * the order when calling it.
             */
            public ExpertNameItem(boolean selected, String expertNameStr) {
                this.selected = selected;
                this.expertNameStr = expertNameStr;
            }

            public String getExpertNameStr() {
                return expertNameStr;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setExpertNameStr(String expertNameStr) {
                this.expertNameStr = expertNameStr;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }
        }
    }

    /**
     * The section keeps a single noteValue string and a noteList side by side; they are stored
     * independently and no code here keeps them in agreement.
     */
    public static class NoteData {

        @SerializedName("enabled")
        public boolean enabled;
        @SerializedName("mandatory")
        public boolean mandatory;
        @SerializedName("noteTitle")
        public String noteTitle;
        @SerializedName("noteValue")
        public String noteValue;
        /**
         * The JSON key and the field name match here, unlike the subject section below.
         */
        @SerializedName("noteList")
        public ArrayList<NoteItem> noteList;

        public ArrayList<NoteItem> getNoteList() {
            return noteList;
        }

        public String getNoteTitle() {
            return noteTitle;
        }

        public String getNoteValue() {
            return noteValue;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public boolean isMandatory() {
            return mandatory;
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
         * One selectable note line, shaped like the other item types: a string plus a selected
         * flag.
         */
        public static class NoteItem {

            @SerializedName("noteStr")
            public String noteStr;
            @SerializedName("selected")
            public boolean selected;

            public String getNoteStr() {
                return noteStr;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setNoteStr(String noteStr) {
                this.noteStr = noteStr;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }
        }
    }

    public static class SubjectData {

        @SerializedName("enabled")
        public boolean enabled;
        @SerializedName("mandatory")
        public boolean mandatory;
        @SerializedName("subjectTitle")
        public String subjectTitle;
        /**
         * The JSON key is subjectList while the field and its accessors use subjectsList; Gson
         * goes by the annotation, so the JSON must say subjectList.
         */
        @SerializedName("subjectList")
        public ArrayList<SubjectItem> subjectsList;

        public String getSubjectTitle() {
            return subjectTitle;
        }

        public ArrayList<SubjectItem> getSubjectsList() {
            return subjectsList;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public boolean isMandatory() {
            return mandatory;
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
         * Declares selected before the string, the reverse of the agenda and note items; Gson
         * matches by key, so field order does not affect reading.
         */
        public static class SubjectItem {

            @SerializedName("selected")
            public boolean selected;
            @SerializedName("subjectStr")
            public String subjectStr;

            public String getSubjectStr() {
                return subjectStr;
            }

            public boolean isSelected() {
                return selected;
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
     * Time format is kept as a title plus one value string, unlike dates, which use a list of
     * items.
     */
    public static class TimeFormatData {

        @SerializedName("enabled")
        public boolean enabled;
        @SerializedName("mandatory")
        public boolean mandatory;
        @SerializedName("timeFormatTitle")
        public String timeFormatTitle;
        /**
         * Stored as given; no pattern is parsed or checked here, so a malformed value passes
         * through unchanged.
         */
        @SerializedName("timeFormatValue")
        public String timeFormatValue;

        public String getTimeFormatTitle() {
            return timeFormatTitle;
        }

        public String getTimeFormatValue() {
            return timeFormatValue;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public boolean isMandatory() {
            return mandatory;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public void setMandatory(boolean mandatory) {
            this.mandatory = mandatory;
        }

        public void setTimeFormatTitle(String timeFormatTitle) {
            this.timeFormatTitle = timeFormatTitle;
        }

        public void setTimeFormatValue(String timeFormatValue) {
            this.timeFormatValue = timeFormatValue;
        }
    }

    /**
     * Workshop section: a title plus a list of selectable items, the same shape as the expert name
     * and subject sections.
     */
    public static class WorkshopData {

        @SerializedName("enabled")
        public boolean enabled;
        @SerializedName("mandatory")
        public boolean mandatory;
        @SerializedName("workshopTitle")
        public String workshopTitle;
        /**
         * Null when the key is absent, as with the other lists.
         */
        @SerializedName("workshopList")
        public ArrayList<WorkshopItem> workshopList;

        public ArrayList<WorkshopItem> getWorkshopList() {
            return workshopList;
        }

        public String getWorkshopTitle() {
            return workshopTitle;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public boolean isMandatory() {
            return mandatory;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public void setMandatory(boolean mandatory) {
            this.mandatory = mandatory;
        }

        public void setWorkshopList(ArrayList<WorkshopItem> workshopList) {
            this.workshopList = workshopList;
        }

        public void setWorkshopTitle(String workshopTitle) {
            this.workshopTitle = workshopTitle;
        }

        /**
         * Each entry pairs workshop text with its own selected flag; toggling one entry leaves the
         * others untouched.
         */
        public static class WorkshopItem {

            @SerializedName("selected")
            public boolean selected;
            @SerializedName("workshopStr")
            public String workshopStr;

            public String getWorkshopStr() {
                return workshopStr;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }

            public void setWorkshopStr(String workshopStr) {
                this.workshopStr = workshopStr;
            }
        }
    }

    /**
     * Root getters return the section objects themselves, so edits made through them alter this
     * tree directly.
     */
    public AgendaData getAgendaData() {
        return agendaData;
    }

    public AreaData getAreaData() {
        return areaData;
    }

    public AttendanceData getAttendanceData() {
        return attendanceData;
    }

    public DateFormatData getDateFormatData() {
        return dateFormatData;
    }

    public ExpertNameData getExpertNameData() {
        return expertNameData;
    }

    public LocationData getLocationData() {
        return locationData;
    }

    public NoteData getNoteData() {
        return noteData;
    }

    public SubjectData getSubjectData() {
        return subjectData;
    }

    public TimeFormatData getTimeFormatData() {
        return timeFormatData;
    }

    public WorkshopData getWorkshopData() {
        return workshopData;
    }

    /**
     * Setting a section to null drops its key when Gson serializes with default settings, which
     * skip null fields.
     */
    public void setAgendaData(AgendaData agendaData) {
        this.agendaData = agendaData;
    }

    public void setAreaData(AreaData areaData) {
        this.areaData = areaData;
    }

    public void setAttendanceData(AttendanceData attendanceData) {
        this.attendanceData = attendanceData;
    }

    public void setDateFormatData(DateFormatData dateFormatData) {
        this.dateFormatData = dateFormatData;
    }

    public void setExpertNameData(ExpertNameData expertNameData) {
        this.expertNameData = expertNameData;
    }

    public void setLocationData(LocationData locationData) {
        this.locationData = locationData;
    }

    public void setNoteData(NoteData noteData) {
        this.noteData = noteData;
    }

    public void setSubjectData(SubjectData subjectData) {
        this.subjectData = subjectData;
    }

    public void setTimeFormatData(TimeFormatData timeFormatData) {
        this.timeFormatData = timeFormatData;
    }

    /**
     * Replaces the whole workshop section, list and flags together; keeping the old list requires
     * copying it into the new object first.
     */
    public void setWorkshopData(WorkshopData workshopData) {
        this.workshopData = workshopData;
    }
}
