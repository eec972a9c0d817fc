/*
 * Bundles every watermark section into one Gson-mapped object: area and location settings from
 * their own classes, plus date format, logo, note, personnel, shift, subject and supervisor
 * settings from nested static classes. Each section has an enabled flag, a mandatory flag and a
 * list; every list except the date format one holds items that pair a selected flag with a string.
 * The personnel, subject, supervisor and note sections add a title string, and the note section
 * also adds a single value string. A section missing from the JSON stays null, so callers must
 * check for null before reading its flags or list.
 */
package com.elveren.datetimestamp.models.watermark;

import com.elveren.datetimestamp.helpers.watermark.DateFormatItem;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

/**
 * The accessors only read and replace section references and never clone them, so two WaterMark1
 * objects given the same section share it and see each other's edits.
 */
public class WaterMark1 {

    /**
     * Keys match the field names here; changing a SerializedName value means JSON saved under the
     * old key no longer fills that section, which then comes back null.
     */
    @SerializedName("areaData")
    public AreaData areaData;

    @SerializedName("dateFormatData")
    public DateFormatData dateFormatData;

    @SerializedName("locationData")
    public LocationData locationData;

    @SerializedName("logoData")
    public LogoData logoData;

    @SerializedName("noteData")
    public NoteData noteData;

    @SerializedName("personnelData")
    public PersonnelData personnelData;

    @SerializedName("shiftData")
    public ShiftData shiftData;

    @SerializedName("subjectData")
    public SubjectData subjectData;

    @SerializedName("supervisorData")
    public SupervisorData supervisorData;


    /**
     * Returns the stored section, or null when the JSON lacked areaData or no setter was called.
     */
    public AreaData getAreaData() {
        return areaData;
    }

    public DateFormatData getDateFormatData() {
        return dateFormatData;
    }

    public LocationData getLocationData() {
        return locationData;
    }

    public LogoData getLogoData() {
        return logoData;
    }

    public NoteData getNoteData() {
        return noteData;
    }

    public PersonnelData getPersonnelData() {
        return personnelData;
    }

    public ShiftData getShiftData() {
        return shiftData;
    }

    public SubjectData getSubjectData() {
        return subjectData;
    }

    public SupervisorData getSupervisorData() {
        return supervisorData;
    }

    /**
     * A setter accepts null, which leaves that section absent; with Gson's default settings a null
     * section is omitted when writing.
     */
    public void setAreaData(AreaData areaData) {
        this.areaData = areaData;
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

    public void setPersonnelData(PersonnelData personnelData) {
        this.personnelData = personnelData;
    }

    public void setShiftData(ShiftData shiftData) {
        this.shiftData = shiftData;
    }

    public void setSubjectData(SubjectData subjectData) {
        this.subjectData = subjectData;
    }

    public void setSupervisorData(SupervisorData supervisorData) {
        this.supervisorData = supervisorData;
    }

    /**
     * Logo section: flags and a list of LogoItem entries, with no title field, unlike the
     * personnel, subject, supervisor and note sections.
     */
    public static class LogoData{

        /**
         * enabled and mandatory are read separately, and no code here makes mandatory depend on
         * enabled.
         */
        @SerializedName("enabled")
        public boolean enabled;

        @SerializedName("mandatory")
        public boolean mandatory;

        @SerializedName("logoList")
        public ArrayList<LogoItem> logoList;

        /**
         * Returns the stored list itself, null if the JSON had no logoList key; adding to it
         * changes this section.
         */
        public ArrayList<LogoItem> getLogoList() {
            return logoList;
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

        public void setLogoList(ArrayList<LogoItem> logoList) {
            this.logoList = logoList;
        }

        public void setMandatory(boolean mandatory) {
            this.mandatory = mandatory;
        }

        /**
         * Declares no constructor, so only the implicit no-argument one exists and items start
         * empty until setters or Gson fill them.
         */
        public static class LogoItem {
            @SerializedName("selected")
            public boolean selected;
            /**
             * baseStr is kept as an opaque string, and nothing in this class parses or checks it.
             */
            @SerializedName("baseStr")
            public String baseStr;

            public String getBaseStr() {
                return baseStr;
            }

            public boolean isSelected() {
                return selected;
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
     * Subject section: flags, a title string and a list of SubjectItem entries.
     */
    public static class SubjectData{
        /**
         * The Java field is subjectsList but the JSON key is subjectList, so JSON must use the
         * singular key, while the getter and setter follow the field name.
         */
        @SerializedName("subjectList")
        public ArrayList<SubjectItem> subjectsList;

        @SerializedName("enabled")
        public boolean enabled;

        @SerializedName("mandatory")
        public boolean mandatory;

        /**
         * The title is independent of the list and may be null even when entries exist.
         */
        @SerializedName("subjectTitle")
        public String subjectTitle;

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
         * selected marks an entry within its list, and nothing here limits how many entries may be
         * selected at once.
         */
        public static class SubjectItem {
            @SerializedName("selected")
            public boolean selected;
            @SerializedName("subjectStr")
            public String subjectStr;

            public SubjectItem() {
            }

            /**
             * Builds an entry with both values in one step; the no-argument constructor above is
             * the one Gson can call.
             */
            public SubjectItem(boolean selected, String subjectStr) {
                this.selected = selected;
                this.subjectStr = subjectStr;
            }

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
     * Date format section: only the two flags and a list of DateFormatItem objects from the
     * helpers package, with no title or single-value field.
     */
    public static class DateFormatData{
        @SerializedName("mandatory")
        public boolean mandatory;

        @SerializedName("enabled")
        public boolean enabled;

        /**
         * Gson builds each element as a DateFormatItem, using that class's own field mapping.
         */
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
     * Shift section: flags and a list of ShiftItem entries, with no title field.
     */
    public static class ShiftData{
        @SerializedName("shiftList")
        public ArrayList<ShiftItem> shiftList;

        @SerializedName("enabled")
        public boolean enabled;

        @SerializedName("mandatory")
        public boolean mandatory;

        public ArrayList<ShiftItem> getShiftList() {
            return shiftList;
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

        public void setShiftList(ArrayList<ShiftItem> shiftList) {
            this.shiftList = shiftList;
        }

        public static class ShiftItem {
            @SerializedName("selected")
            public boolean selected;
            @SerializedName("shiftStr")
            public String shiftStr;

            public ShiftItem() {
            }

            /**
             * Stores both arguments unchanged; a null shiftStr is accepted.
             */
            public ShiftItem(boolean selected, String shiftStr) {
                this.selected = selected;
                this.shiftStr = shiftStr;
            }

            public String getShiftStr() {
                return shiftStr;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }

            public void setShiftStr(String shiftStr) {
                this.shiftStr = shiftStr;
            }
        }
    }

    /**
     * Personnel section: flags, a title string and a list of PersonnelItem entries, in the same
     * shape as the supervisor section.
     */
    public static class PersonnelData{
        @SerializedName("personnelList")
        public ArrayList<PersonnelItem> personnelList;

        @SerializedName("enabled")
        public boolean enabled;

        @SerializedName("mandatory")
        public boolean mandatory;

        /**
         * Read from key personnelTitle, so a missing key leaves it null even when the list has
         * entries.
         */
        @SerializedName("personnelTitle")
        public String personnelTitle;

        public ArrayList<PersonnelItem> getPersonnelList() {
            return personnelList;
        }

        public String getPersonnelTitle() {
            return personnelTitle;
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

        public void setPersonnelList(ArrayList<PersonnelItem> personnelList) {
            this.personnelList = personnelList;
        }

        public void setPersonnelTitle(String personnelTitle) {
            this.personnelTitle = personnelTitle;
        }

        public static class PersonnelItem {
            @SerializedName("selected")
            public boolean selected;
            @SerializedName("personnelStr")
            public String personnelStr;

            public PersonnelItem() {
            }

            /**
             * Stores both arguments as given, and a null personnelStr is accepted.
             */
            public PersonnelItem(boolean selected, String personnelStr) {
                this.selected = selected;
                this.personnelStr = personnelStr;
            }

            public String getPersonnelStr() {
                return personnelStr;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setPersonnelStr(String personnelStr) {
                this.personnelStr = personnelStr;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }
        }
    }

    /**
     * Supervisor section, shaped like the personnel section but using supervisor-named keys.
     */
    public static class SupervisorData{
        @SerializedName("supervisorList")
        public ArrayList<SupervisorItem> supervisorList;

        @SerializedName("enabled")
        public boolean enabled;

        @SerializedName("mandatory")
        public boolean mandatory;

        /**
         * Read from key supervisorTitle, and null when that key is absent.
         */
        @SerializedName("supervisorTitle")
        public String supervisorTitle;

        public ArrayList<SupervisorItem> getSupervisorList() {
            return supervisorList;
        }

        public String getSupervisorTitle() {
            return supervisorTitle;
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

        public void setSupervisorList(ArrayList<SupervisorItem> supervisorList) {
            this.supervisorList = supervisorList;
        }

        public void setSupervisorTitle(String supervisorTitle) {
            this.supervisorTitle = supervisorTitle;
        }

        public static class SupervisorItem {
            @SerializedName("selected")
            public boolean selected;
            @SerializedName("supervisorStr")
            public String supervisorStr;

            public SupervisorItem() {
            }

            /**
             * Stores both arguments unchanged, for code that builds entries directly instead of
             * through Gson.
             */
            public SupervisorItem(boolean selected, String supervisorStr) {
                this.selected = selected;
                this.supervisorStr = supervisorStr;
            }

            public String getSupervisorStr() {
                return supervisorStr;
            }

            public boolean isSelected() {
                return selected;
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
     * Note section: holds a title, a single noteValue string and a list of NoteItem entries;
     * nothing in this class links noteValue to the list, so each is read and written on its own.
     */
    public static class NoteData {
        @SerializedName("mandatory")
        public boolean mandatory;

        @SerializedName("noteTitle")
        public String noteTitle;

        @SerializedName("enabled")
        public boolean enabled;

        /**
         * A single string under key noteValue, separate from the noteStr of each list item.
         */
        @SerializedName("noteValue")
        public String noteValue;

        @SerializedName("noteList")
        public ArrayList<NoteItem> noteList;

        public boolean isMandatory() {
            return mandatory;
        }

        /**
         * Returns the live list, so changes through it alter this section; null when noteList was
         * absent.
         */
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

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public void setMandatory(boolean mandatory) {
            this.mandatory = mandatory;
        }

        public void setNoteList(ArrayList<NoteItem> noteList) {
            this.noteList = noteList;
        }

        /**
         * Stores the given string as noteTitle without trimming or checking it.
         */
        public void setNoteTitle(String tile) {
            this.noteTitle = tile;
        }

        /**
         * Replaces only noteValue and leaves noteList as it is.
         */
        public void setNoteValue(String value) {
            this.noteValue = value;
        }

        /**
         * Like LogoItem, it declares no constructor, so entries start with selected false and
         * noteStr null.
         */
        public static class NoteItem {
            @SerializedName("selected")
            public boolean selected;
            @SerializedName("noteStr")
            public String noteStr;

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


}
