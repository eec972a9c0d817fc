/*
 * Holds a second watermark configuration shape for Gson, built like WaterMark10 but with date,
 * in-time, out-time, agenda, attendance, department, subject, note and location sections. Its
 * nested classes are declared anew inside this class. A WaterMark11.DepartmentData is therefore a
 * separate type from WaterMark10.DepartmentData even though fields and JSON keys match, and values
 * can only move between the two by copying field by field. Each section again pairs enabled and
 * mandatory flags with a title, a value string or a list of selectable items. Every accessor is a
 * plain read or write of a public field.
 */
package com.elveren.datetimestamp.models.watermark;

import com.elveren.datetimestamp.helpers.watermark.DateFormatItem;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

/**
 * Root object. Sections start null and stay null for keys missing from the JSON, so each one needs
 * a null check before use.
 */
public class WaterMark11 {
    @SerializedName("dateFormatData")
    public DateFormatData dateFormatData;

    /**
     * The in and out time sections use two distinct classes with identical fields. Only the JSON
     * key, timeFormatDataIn or timeFormatDataOut, decides which one a JSON object is read into.
     */
    @SerializedName("timeFormatDataIn")
    public TimeFormatDataIn timeFormatDataIn;

    @SerializedName("timeFormatDataOut")
    public TimeFormatDataOut timeFormatDataOut;

    @SerializedName("agendaData")
    public AgendaData agendaData;

    /**
     * The attendance section holds just one value string and has no list to select from.
     */
    @SerializedName("attendanceData")
    public AttendanceData attendanceData;


    @SerializedName("departmentData")
    public DepartmentData departmentData;

    @SerializedName("subjectData")
    public SubjectData subjectData;

    @SerializedName("noteData")
    public NoteData noteData;

    @SerializedName("locationData")
    public LocationData locationData;

    /**
     * Gson can use this no-argument constructor, so omitted keys leave false flags and null
     * references.
     */
    public WaterMark11() {
    }

    /**
     * Returns the stored section itself, not a copy, so edits through it change this watermark.
     */
    public DateFormatData getDateFormatData() {
        return dateFormatData;
    }

    /**
     * Keeps the passed reference without copying, so later changes to that object are visible here
     * too. Passing null removes the section.
     */
    public void setDateFormatData(DateFormatData dateFormatData) {
        this.dateFormatData = dateFormatData;
    }

    public TimeFormatDataIn getTimeFormatDataIn() {
        return timeFormatDataIn;
    }

    public void setTimeFormatDataIn(TimeFormatDataIn timeFormatDataIn) {
        this.timeFormatDataIn = timeFormatDataIn;
    }

    public TimeFormatDataOut getTimeFormatDataOut() {
        return timeFormatDataOut;
    }

    public void setTimeFormatDataOut(TimeFormatDataOut timeFormatDataOut) {
        this.timeFormatDataOut = timeFormatDataOut;
    }

    public AgendaData getAgendaData() {
        return agendaData;
    }

    public void setAgendaData(AgendaData agendaData) {
        this.agendaData = agendaData;
    }

    public AttendanceData getAttendanceData() {
        return attendanceData;
    }

    public void setAttendanceData(AttendanceData attendanceData) {
        this.attendanceData = attendanceData;
    }

    public DepartmentData getDepartmentData() {
        return departmentData;
    }

    public void setDepartmentData(DepartmentData departmentData) {
        this.departmentData = departmentData;
    }

    public SubjectData getSubjectData() {
        return subjectData;
    }

    public void setSubjectData(SubjectData subjectData) {
        this.subjectData = subjectData;
    }

    public NoteData getNoteData() {
        return noteData;
    }

    public void setNoteData(NoteData noteData) {
        this.noteData = noteData;
    }

    public LocationData getLocationData() {
        return locationData;
    }

    public void setLocationData(LocationData locationData) {
        this.locationData = locationData;
    }

    /**
     * Same fields and JSON keys as the department section of WaterMark10, so the same JSON object
     * parses into either. The two Java types remain unrelated and cannot be assigned to each
     * other.
     */
    public static class DepartmentData {
        @SerializedName("enabled")
        public boolean enabled;

        @SerializedName("mandatory")
        public boolean mandatory;

        /**
         * Null when the key is absent, empty when the JSON holds []. Iterating code must handle
         * both.
         */
        @SerializedName("departmentList")
        public ArrayList<DepartmentItem> departmentList;

        public DepartmentData() {
        }

        public boolean isEnabled() {
            return enabled;
        }

        /**
         * The underscore in the parameter name has no effect; the value goes straight into the
         * field.
         */
        public void setEnabled(boolean _enabled) {
            this.enabled = _enabled;
        }

        public boolean isMandatory() {
            return mandatory;
        }

        public void setMandatory(boolean _mandatory) {
            this.mandatory = _mandatory;
        }

        /**
         * Hands back the live list, so edits to it change this section without a setter call.
         */
        public ArrayList<DepartmentItem> getDepartmentList() {
            return departmentList;
        }

        public void setDepartmentList(ArrayList<DepartmentItem> departmentList) {
            this.departmentList = departmentList;
        }

        /**
         * One department choice with its own selected flag. Nothing enforces a single selection,
         * so multiple or zero items may be selected.
         */
        public static class DepartmentItem {
            @SerializedName("selected")
            public boolean selected;

            @SerializedName("departmentStr")
            public String departmentStr;

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }

            public String getDepartmentStr() {
                return departmentStr;
            }

            public void setDepartmentStr(String departmentStr) {
                this.departmentStr = departmentStr;
            }
        }
    }

    /**
     * Date-format choices held as DateFormatItem objects from the helpers package, with the JSON
     * key dateFormatsList.
     */
    public static class DateFormatData {
        @SerializedName("enabled")
        public boolean enabled;

        @SerializedName("mandatory")
        public boolean mandatory;

        @SerializedName("dateFormatsList")
        public ArrayList<DateFormatItem> dateFormatsList;

        public DateFormatData() {
        }

        public boolean isEnabled() {
            return enabled;
        }

        public void setEnabled(boolean _enabled) {
            this.enabled = _enabled;
        }

        public boolean isMandatory() {
            return mandatory;
        }

        public void setMandatory(boolean _mandatory) {
            this.mandatory = _mandatory;
        }

        public ArrayList<DateFormatItem> getDateFormatsList() {
            return dateFormatsList;
        }

        public void setDateFormatsList(ArrayList<DateFormatItem> dateFormatsList) {
            this.dateFormatsList = dateFormatsList;
        }
    }

    /**
     * A title plus a single value string, with no list. timeFormatValue is stored as plain text,
     * and nothing here parses it as a time or a pattern.
     */
    public static class TimeFormatDataIn {
        @SerializedName("enabled")
        public boolean enabled;

        @SerializedName("mandatory")
        public boolean mandatory;

        @SerializedName("timeFormatTitle")
        public String timeFormatTitle;

        /**
         * Read and written under the same key name as in TimeFormatDataOut. The parent field's key
         * is what keeps in and out values apart.
         */
        @SerializedName("timeFormatValue")
        public String timeFormatValue;

        public TimeFormatDataIn() {
        }

        public boolean isEnabled() {
            return enabled;
        }

        public void setEnabled(boolean _enabled) {
            this.enabled = _enabled;
        }

        public boolean isMandatory() {
            return mandatory;
        }

        public void setMandatory(boolean _mandatory) {
            this.mandatory = _mandatory;
        }

        public String getTimeFormatTitle() {
            return timeFormatTitle;
        }

        public void setTimeFormatTitle(String timeFormatTitle) {
            this.timeFormatTitle = timeFormatTitle;
        }

        public String getTimeFormatValue() {
            return timeFormatValue;
        }

        public void setTimeFormatValue(String timeFormatValue) {
            this.timeFormatValue = timeFormatValue;
        }
    }

    /**
     * Identical in fields and keys to TimeFormatDataIn. Because the classes are separate,
     * setTimeFormatDataOut does not accept a TimeFormatDataIn, even though their JSON is the same.
     */
    public static class TimeFormatDataOut {
        @SerializedName("enabled")
        public boolean enabled;

        @SerializedName("mandatory")
        public boolean mandatory;

        @SerializedName("timeFormatTitle")
        public String timeFormatTitle;

        @SerializedName("timeFormatValue")
        public String timeFormatValue;

        public TimeFormatDataOut() {
        }

        public boolean isEnabled() {
            return enabled;
        }

        public void setEnabled(boolean _enabled) {
            this.enabled = _enabled;
        }

        public boolean isMandatory() {
            return mandatory;
        }

        public void setMandatory(boolean _mandatory) {
            this.mandatory = _mandatory;
        }

        public String getTimeFormatTitle() {
            return timeFormatTitle;
        }

        public void setTimeFormatTitle(String timeFormatTitle) {
            this.timeFormatTitle = timeFormatTitle;
        }

        public String getTimeFormatValue() {
            return timeFormatValue;
        }

        public void setTimeFormatValue(String timeFormatValue) {
            this.timeFormatValue = timeFormatValue;
        }
    }

    /**
     * Has a value string and a list of AgendaItem choices but no title field, unlike the subject
     * and note sections.
     */
    public static class AgendaData {
        @SerializedName("enabled")
        public boolean enabled;

        @SerializedName("mandatory")
        public boolean mandatory;

        /**
         * Stored apart from agendaList, and this code does not keep it in step with whichever
         * items are selected.
         */
        @SerializedName("agendaValue")
        public String agendaValue;

        @SerializedName("agendaList")
        public ArrayList<AgendaItem> agendaList;

        public AgendaData() {
        }

        public boolean isEnabled() {
            return enabled;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public boolean isMandatory() {
            return mandatory;
        }

        public void setMandatory(boolean mandatory) {
            this.mandatory = mandatory;
        }

        public String getAgendaValue() {
            return agendaValue;
        }

        public void setAgendaValue(String agendaValue) {
            this.agendaValue = agendaValue;
        }

        public ArrayList<AgendaItem> getAgendaList() {
            return agendaList;
        }

        public void setAgendaList(ArrayList<AgendaItem> agendaList) {
            this.agendaList = agendaList;
        }

        /**
         * One agenda choice. The selected flag is per item, so several may be true at once.
         */
        public static class AgendaItem {
            @SerializedName("selected")
            public boolean selected;

            @SerializedName("agendaStr")
            public String agendaStr;

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }

            public String getAgendaStr() {
                return agendaStr;
            }

            public void setAgendaStr(String agendaStr) {
                this.agendaStr = agendaStr;
            }
        }
    }

    /**
     * Of the section classes declared here, the only one whose content is a single value string
     * with neither a title nor a list.
     */
    public static class AttendanceData {
        @SerializedName("enabled")
        public boolean enabled;

        @SerializedName("mandatory")
        public boolean mandatory;

        @SerializedName("attendanceValue")
        public String attendanceValue;

        public AttendanceData() {
        }

        public boolean isEnabled() {
            return enabled;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public boolean isMandatory() {
            return mandatory;
        }

        public void setMandatory(boolean mandatory) {
            this.mandatory = mandatory;
        }

        public String getAttendanceValue() {
            return attendanceValue;
        }

        public void setAttendanceValue(String attendanceValue) {
            this.attendanceValue = attendanceValue;
        }
    }

    /**
     * Section with a title and a list of SubjectItem choices but no free-text value.
     */
    public static class SubjectData {
        @SerializedName("enabled")
        public boolean enabled;

        @SerializedName("mandatory")
        public boolean mandatory;

        @SerializedName("subjectTitle")
        public String subjectTitle;

        /**
         * The field is called subjectsList but is bound to the JSON key subjectList. Renaming the
         * Java field keeps the JSON intact, while editing the annotation breaks compatibility with
         * existing data.
         */
        @SerializedName("subjectList")
        public ArrayList<SubjectItem> subjectsList;

        public SubjectData() {
        }

        public boolean isEnabled() {
            return enabled;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public boolean isMandatory() {
            return mandatory;
        }

        public void setMandatory(boolean mandatory) {
            this.mandatory = mandatory;
        }

        public String getSubjectTitle() {
            return subjectTitle;
        }

        public void setSubjectTitle(String subjectTitle) {
            this.subjectTitle = subjectTitle;
        }

        /**
         * The getter and setter follow the Java field name, not the JSON key.
         */
        public ArrayList<SubjectItem> getSubjectsList() {
            return subjectsList;
        }

        public void setSubjectsList(ArrayList<SubjectItem> subjectsList) {
            this.subjectsList = subjectsList;
        }

        /**
         * No constructor is declared, so the implicit no-argument one serves Gson and callers
         * alike.
         */
        public static class SubjectItem {
            @SerializedName("selected")
            public boolean selected;

            @SerializedName("subjectStr")
            public String subjectStr;

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }

            public String getSubjectStr() {
                return subjectStr;
            }

            public void setSubjectStr(String subjectStr) {
                this.subjectStr = subjectStr;
            }
        }
    }

    /**
     * The fullest section here: a title, a value and a list of NoteItem choices, each set on its
     * own with no link between them.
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
         * Null if the key is absent, empty for []. Both cases reach callers unchanged.
         */
        @SerializedName("noteList")
        public ArrayList<NoteItem> noteList;

        public NoteData() {
        }

        public boolean isEnabled() {
            return enabled;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public boolean isMandatory() {
            return mandatory;
        }

        public void setMandatory(boolean mandatory) {
            this.mandatory = mandatory;
        }

        public String getNoteTitle() {
            return noteTitle;
        }

        public void setNoteTitle(String noteTitle) {
            this.noteTitle = noteTitle;
        }

        public String getNoteValue() {
            return noteValue;
        }

        public void setNoteValue(String noteValue) {
            this.noteValue = noteValue;
        }

        public ArrayList<NoteItem> getNoteList() {
            return noteList;
        }

        public void setNoteList(ArrayList<NoteItem> noteList) {
            this.noteList = noteList;
        }

        /**
         * One note choice with its own selected flag. Selecting one note leaves the others as they
         * are.
         */
        public static class NoteItem {
            @SerializedName("selected")
            public boolean selected;

            @SerializedName("noteStr")
            public String noteStr;

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }

            public String getNoteStr() {
                return noteStr;
            }

            public void setNoteStr(String noteStr) {
                this.noteStr = noteStr;
            }
        }
    }
}
