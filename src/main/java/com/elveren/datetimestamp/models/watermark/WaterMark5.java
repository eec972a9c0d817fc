/*
 * Holds one watermark layout's settings as a tree of Gson-mapped objects: the top-level class
 * groups eight sections, each read from and written to the JSON key named in its @SerializedName.
 * Every nested section declared here has independent mandatory and enabled flags. Depending on the
 * section, it adds a title, a single value string, or a list of items that each pair a selected
 * flag with a text. Gson fills the public fields directly when reading, and the getters and
 * setters only pass references in and out. A list obtained through a getter is therefore the same
 * object the model holds. No method validates a section or links one section to another, and a key
 * absent from the JSON leaves its field null or false.
 */
package com.elveren.datetimestamp.models.watermark;

import com.elveren.datetimestamp.helpers.watermark.DateFormatItem;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

/**
 * The fields are public, so Gson and any caller can assign them without the setters, and nothing
 * here makes sure a section is non-null before it is read.
 */
public class WaterMark5 {

    /**
     * The annotation strings, not the Java field names, decide the JSON keys. A field can be
     * renamed without affecting stored JSON, but changing an annotation string stops data written
     * under the old key from being read into that field.
     */
    @SerializedName("timeFormatData")
    public TimeFormatData timeFormatData;

    @SerializedName("dateFormatData")
    public DateFormatData dateFormatData;

    /**
     * LocationData and AreaData are separate types in this package; this class only holds
     * references to them and adds no logic around them.
     */
    @SerializedName("locationData")
    public LocationData locationData;

    @SerializedName("areaData")
    public AreaData areaData;

    @SerializedName("subjectData")
    public SubjectData subjectData;

    @SerializedName("personnelData")
    public PersonnelData personnelData;

    @SerializedName("supervisorData")
    public SupervisorData supervisorData;

    @SerializedName("noteData")
    public NoteData noteData;

    /**
     * Each getter returns the stored reference, which is null when the matching key was absent
     * from the JSON and no setter has been called.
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

    public NoteData getNoteData() {
        return noteData;
    }

    public PersonnelData getPersonnelData() {
        return personnelData;
    }

    public SubjectData getSubjectData() {
        return subjectData;
    }

    public SupervisorData getSupervisorData() {
        return supervisorData;
    }

    public TimeFormatData getTimeFormatData() {
        return timeFormatData;
    }

    /**
     * Each setter stores the given reference as is, with no copy or null check, so passing null
     * clears the section.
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

    public void setNoteData(NoteData noteData) {
        this.noteData = noteData;
    }

    public void setPersonnelData(PersonnelData personnelData) {
        this.personnelData = personnelData;
    }

    public void setSubjectData(SubjectData subjectData) {
        this.subjectData = subjectData;
    }

    public void setSupervisorData(SupervisorData supervisorData) {
        this.supervisorData = supervisorData;
    }

    public void setTimeFormatData(TimeFormatData timeFormatData) {
        this.timeFormatData = timeFormatData;
    }


    /**
     * The class is static, so Gson or a caller can create it without an enclosing WaterMark5
     * instance. It is a different type from WaterMark6.DateFormatData even though the fields
     * match, so one cannot be assigned where the other is expected.
     */
    public static class DateFormatData {
        /**
         * mandatory and enabled are independent booleans. Nothing in this class ties them
         * together, so a section can be mandatory yet not enabled.
         */
        @SerializedName("mandatory")
        public boolean mandatory;

        @SerializedName("enabled")
        public boolean enabled;

        /**
         * The list element type is DateFormatItem from the helpers package. The list is held by
         * reference and returned by reference.
         */
        @SerializedName("dateFormatsList")
        public ArrayList<DateFormatItem> dateFormatsList;

        /**
         * Returns the model's own list, so adding or removing entries through the result changes
         * this object directly.
         */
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
     * Unlike the list-based sections, this one carries just a title string and a value string.
     * Both stay null until set or read from JSON.
     */
    public static class TimeFormatData {
        @SerializedName("mandatory")
        public boolean mandatory;

        @SerializedName("timeFormatTitle")
        public String timeFormatTitle;

        @SerializedName("timeFormatValue")
        public String timeFormatValue;

        @SerializedName("enabled")
        public boolean enabled;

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

        public void setTimeFormatTitle(String timeFormatTitle) {
            this.timeFormatTitle = timeFormatTitle;
        }

        public void setTimeFormatValue(String timeFormatValue) {
            this.timeFormatValue = timeFormatValue;
        }
        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }


        public void setMandatory(boolean mandatory) {
            this.mandatory = mandatory;
        }

    }

    public static class SubjectData {
        @SerializedName("mandatory")
        public boolean mandatory;

        @SerializedName("subjectTitle")
        public String subjectTitle;

        /**
         * The Java field is subjectsList but the JSON key is "subjectList". Code must use the Java
         * name, while stored JSON must use the key.
         */
        @SerializedName("subjectList")
        public ArrayList<SubjectItem>  subjectsList;

        @SerializedName("enabled")
        public boolean enabled;



        /**
         * Each item pairs a selected flag with its text. No code here limits how many items in a
         * list may be selected at once.
         */
        public static class SubjectItem {
            @SerializedName("selected")
            public boolean selected;

            @SerializedName("subjectStr")
            public String subjectStr;

            /**
             * The no-argument constructor leaves selected false and subjectStr null, which is the
             * state Gson starts from before it fills in present keys.
             */
            public SubjectItem() {
            }

            /**
             * This constructor sets both fields in one call for code that builds a list by hand.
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
    }

    /**
     * This section has a title, a single value string and a list of items. The value is kept apart
     * from the items' texts, and no method here keeps them in step.
     */
    public static class PersonnelData {
        @SerializedName("mandatory")
        public boolean mandatory;

        @SerializedName("personnelTitle")
        public String personnelTitle;

        @SerializedName("personnelValue")
        public String personnelValue;

        @SerializedName("enabled")
        public boolean enabled;

        @SerializedName("personnelList")
        public ArrayList<PersonnelItem> personnelList;

        /**
         * The item has the same shape as SubjectItem but is a separate type, so a list of one
         * cannot be passed where the other is expected.
         */
        public static class PersonnelItem {
            @SerializedName("selected")
            public boolean selected;

            @SerializedName("personnelStr")
            public String personnelStr;

            public PersonnelItem() {
            }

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

        /**
         * Returns the live list, or null when the key was absent. Callers that iterate it must
         * handle both cases.
         */
        public ArrayList<PersonnelItem> getPersonnelList() {
            return personnelList;
        }

        public String getPersonnelTitle() {
            return personnelTitle;
        }

        public String getPersonnelValue() {
            return personnelValue;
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

        public void setPersonnelList(ArrayList<PersonnelItem> personnelList) {
            this.personnelList = personnelList;
        }

        public void setPersonnelTitle(String personnelTitle) {
            this.personnelTitle = personnelTitle;
        }

        public void setPersonnelValue(String personnelValue) {
            this.personnelValue = personnelValue;
        }

        public void setMandatory(boolean mandatory) {
            this.mandatory = mandatory;
        }
    }

    /**
     * This section has the same layout as PersonnelData (flags, title, value and item list) but
     * uses its own item type and JSON keys.
     */
    public static class SupervisorData {
        @SerializedName("mandatory")
        public boolean mandatory;

        @SerializedName("supervisorTitle")
        public String supervisorTitle;

        @SerializedName("supervisorValue")
        public String supervisorValue;

        @SerializedName("enabled")
        public boolean enabled;

        /**
         * The list is stored and returned by reference, so edits made through getSupervisorList
         * change this section.
         */
        @SerializedName("supervisorList")
        public ArrayList<SupervisorItem> supervisorList;

        public static class SupervisorItem {
            @SerializedName("selected")
            public boolean selected;

            @SerializedName("supervisorStr")
            public String supervisorStr;

            public SupervisorItem() {
            }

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

        public ArrayList<SupervisorItem> getSupervisorList() {
            return supervisorList;
        }

        public String getSupervisorTitle() {
            return supervisorTitle;
        }

        public String getSupervisorValue() {
            return supervisorValue;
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

        public void setSupervisorList(ArrayList<SupervisorItem> supervisorList) {
            this.supervisorList = supervisorList;
        }

        public void setSupervisorTitle(String supervisorTitle) {
            this.supervisorTitle = supervisorTitle;
        }

        public void setSupervisorValue(String supervisorValue) {
            this.supervisorValue = supervisorValue;
        }

        public void setMandatory(boolean mandatory) {
            this.mandatory = mandatory;
        }

    }

    /**
     * This section again has flags, a title, a value and a list. Its JSON keys all begin with
     * "note".
     */
    public static class NoteData {
        @SerializedName("mandatory")
        public boolean mandatory;

        @SerializedName("noteTitle")
        public String noteTitle;

        @SerializedName("noteValue")
        public String noteValue;

        @SerializedName("enabled")
        public boolean enabled;

        @SerializedName("noteList")
        public ArrayList<NoteItem> noteList;

        /**
         * No constructor is declared, so only the implicit no-argument one exists. Unlike the
         * other item types, a NoteItem cannot be built with its flag and text in one call, and
         * both must be set afterwards.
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

        /**
         * Returns the model's own list, so edits through it change this section.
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

        public boolean isMandatory() {
            return mandatory;
        }


        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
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

        public void setMandatory(boolean mandatory) {
            this.mandatory = mandatory;
        }
    }
}
