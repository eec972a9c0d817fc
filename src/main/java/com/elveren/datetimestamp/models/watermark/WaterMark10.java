/*
 * Holds one watermark configuration as a tree of plain data objects that Gson reads from or writes
 * to JSON, with each @SerializedName giving the JSON key for its field. The root keeps one object
 * per section. Each section object carries an enabled flag and a mandatory flag, plus, depending
 * on the section, a title, a value string or a list of selectable items. Getters return the stored
 * field, setters overwrite it, and because the fields are also public, both routes reach the same
 * state. No method here validates, copies or cross-checks anything.
 */
package com.elveren.datetimestamp.models.watermark;

import com.elveren.datetimestamp.helpers.watermark.DateFormatItem;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

/**
 * Root of the tree. A new instance has every section null until a setter runs or Gson fills it
 * from the JSON keys that are present.
 */
public class WaterMark10 {
    /**
     * A section whose key is missing from the JSON stays null, so reading its flags without a null
     * check throws NullPointerException.
     */
    @SerializedName("dateFormatData")
    public DateFormatData dateFormatData;

    /**
     * The class is named EmployeeId rather than following the ...Data pattern, but the JSON key is
     * still employeeIdData. Renaming the class leaves the JSON unchanged; changing the annotation
     * breaks existing JSON.
     */
    @SerializedName("employeeIdData")
    public EmployeeId employeeIdData;

    @SerializedName("departmentData")
    public DepartmentData departmentData;

    @SerializedName("nameData")
    public NameData nameData;

    @SerializedName("subjectData")
    public SubjectData subjectData;

    @SerializedName("noteData")
    public NoteData noteData;

    @SerializedName("logoData")
    public LogoData logoData;

    /**
     * Like the other sections, this stays null unless a setter assigns it or the JSON holds a
     * locationData key.
     */
    @SerializedName("locationData")
    public LocationData locationData;

    /**
     * Gson can use this no-argument constructor, so the Java defaults apply to anything the JSON
     * omits: false for flags and null for sections, strings and lists.
     */
    public WaterMark10() {
    }

    /**
     * Returns the stored section object itself. Changes made through the returned reference show
     * up in this watermark.
     */
    public DateFormatData getDateFormatData() {
        return dateFormatData;
    }

    /**
     * Stores the reference as given, without copying, so later changes to the passed object are
     * visible here too. Passing null clears the section.
     */
    public void setDateFormatData(DateFormatData dateFormatData) {
        this.dateFormatData = dateFormatData;
    }

    public EmployeeId getEmployeeIdData() {
        return employeeIdData;
    }

    public void setEmployeeIdData(EmployeeId employeeIdData) {
        this.employeeIdData = employeeIdData;
    }

    public DepartmentData getDepartmentData() {
        return departmentData;
    }

    public void setDepartmentData(DepartmentData departmentData) {
        this.departmentData = departmentData;
    }

    public NameData getNameData() {
        return nameData;
    }

    public void setNameData(NameData nameData) {
        this.nameData = nameData;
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

    public LogoData getLogoData() {
        return logoData;
    }

    public void setLogoData(LogoData logoData) {
        this.logoData = logoData;
    }

    public LocationData getLocationData() {
        return locationData;
    }

    public void setLocationData(LocationData locationData) {
        this.locationData = locationData;
    }

    /**
     * Section with a single free-text entry. idTitle and idValue are two independent strings, and
     * nothing here derives one from the other.
     */
    public static class EmployeeId {
        /**
         * Falls back to false when the JSON lacks the enabled key, as in the other sections of
         * this file.
         */
        @SerializedName("enabled")
        public boolean enabled;

        /**
         * Stored independently of enabled. No setter links the two, so any combination of true and
         * false can occur, including mandatory true with enabled false.
         */
        @SerializedName("mandatory")
        public boolean mandatory;

        @SerializedName("idTitle")
        public String idTitle;

        @SerializedName("idValue")
        public String idValue;

        public EmployeeId() {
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

        public String getIdTitle() {
            return idTitle;
        }

        public void setIdTitle(String idTitle) {
            this.idTitle = idTitle;
        }

        public String getIdValue() {
            return idValue;
        }

        public void setIdValue(String idValue) {
            this.idValue = idValue;
        }
    }

    /**
     * Section whose entries come only from departmentList. It has no title or free-text value
     * field, unlike NameData and NoteData.
     */
    public static class DepartmentData {
        @SerializedName("enabled")
        public boolean enabled;

        @SerializedName("mandatory")
        public boolean mandatory;

        /**
         * Null if the key is absent, but an empty list if the JSON holds []. Code that iterates
         * must handle both cases.
         */
        @SerializedName("departmentList")
        public ArrayList<DepartmentItem> departmentList;

        public DepartmentData() {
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


        /**
         * Hands back the live list, so adding or removing items through it edits this section
         * directly.
         */
        public ArrayList<DepartmentItem> getDepartmentList() {
            return departmentList;
        }

        public void setDepartmentList(ArrayList<DepartmentItem> departmentList) {
            this.departmentList = departmentList;
        }

        /**
         * One choice in the department list. The selected flag is kept per item, and nothing here
         * enforces a single choice, so several items, or none, may be selected at once.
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
     * Carries both a title/value pair and a list of NameItem choices. This code does not tie
     * nameValue to any list item or keep the two in sync.
     */
    public static class NameData {
        @SerializedName("enabled")
        public boolean enabled;

        @SerializedName("mandatory")
        public boolean mandatory;

        @SerializedName("nameTitle")
        public String nameTitle;

        @SerializedName("nameValue")
        public String nameValue;

        @SerializedName("nameList")
        public ArrayList<NameItem> nameList;

        public NameData() {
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

        public String getNameTitle() {
            return nameTitle;
        }

        public void setNameTitle(String nameTitle) {
            this.nameTitle = nameTitle;
        }

        public String getNameValue() {
            return nameValue;
        }

        public void setNameValue(String nameValue) {
            this.nameValue = nameValue;
        }

        public ArrayList<NameItem> getNameList() {
            return nameList;
        }

        public void setNameList(ArrayList<NameItem> nameList) {
            this.nameList = nameList;
        }

        /**
         * The only item class in this file with a two-argument constructor. It lets code build a
         * choice in one call instead of through setters.
         */
        public static class NameItem {
            @SerializedName("selected")
            public boolean selected;

            @SerializedName("nameStr")
            public String nameStr;

            /**
             * Declaring the two-argument constructor removes Java's implicit default one. This
             * explicit no-argument constructor keeps setter-based building and Gson's normal
             * instantiation available.
             */
            public NameItem() {
            }

            /**
             * Stores both arguments as given. A null nameStr is accepted without any check.
             */
            public NameItem(boolean selected, String nameStr) {
                this.selected = selected;
                this.nameStr = nameStr;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }

            public String getNameStr() {
                return nameStr;
            }

            public void setNameStr(String nameStr) {
                this.nameStr = nameStr;
            }
        }
    }

    /**
     * Section with a title and a list of SubjectItem choices but no free-text value field.
     */
    public static class SubjectData {
        @SerializedName("enabled")
        public boolean enabled;

        @SerializedName("mandatory")
        public boolean mandatory;

        @SerializedName("subjectTitle")
        public String subjectTitle;

        /**
         * The Java name subjectsList differs from the JSON key subjectList. The annotation makes
         * subjectList the key for both reading and writing, so renaming the field leaves the JSON
         * unchanged.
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
         * The getter and setter are named after the field, subjectsList, not after the JSON key.
         */
        public ArrayList<SubjectItem> getSubjectsList() {
            return subjectsList;
        }

        public void setSubjectsList(ArrayList<SubjectItem> subjectsList) {
            this.subjectsList = subjectsList;
        }

        /**
         * No constructor is declared, so Java supplies the implicit no-argument one used by Gson
         * and by callers.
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
     * Same shape as NameData: a title, a value and a list of NoteItem choices. Each part is set
     * independently.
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
         * Like the other items, this pairs a per-item selected flag with one string. Selecting one
         * note does not clear the others.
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

    /**
     * Holds date-format choices as DateFormatItem objects. That type is imported from the helpers
     * package rather than nested here.
     */
    public static class DateFormatData {
        @SerializedName("enabled")
        public boolean enabled;

        @SerializedName("mandatory")
        public boolean mandatory;

        /**
         * Here the JSON key dateFormatsList matches the field name exactly, unlike the subject
         * section.
         */
        @SerializedName("dateFormatsList")
        public ArrayList<DateFormatItem> dateFormatsList;

        public DateFormatData() {
        }

        public boolean isEnabled() {
            return enabled;
        }

        /**
         * Assigns straight to the field like every other setter. The leading underscore in the
         * parameter name changes nothing.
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

        public ArrayList<DateFormatItem> getDateFormatsList() {
            return dateFormatsList;
        }

        public void setDateFormatsList(ArrayList<DateFormatItem> dateFormatsList) {
            this.dateFormatsList = dateFormatsList;
        }
    }

    /**
     * Section whose entries come only from logoList, with the same enabled and mandatory pair as
     * the others.
     */
    public static class LogoData {
        @SerializedName("enabled")
        public boolean enabled;

        @SerializedName("mandatory")
        public boolean mandatory;

        @SerializedName("logoList")
        public ArrayList<LogoItem> logoList;

        public LogoData() {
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

        public ArrayList<LogoItem> getLogoList() {
            return logoList;
        }

        public void setLogoList(ArrayList<LogoItem> logoList) {
            this.logoList = logoList;
        }

        /**
         * Each logo entry is a selected flag plus one string, baseStr. The code here neither
         * parses nor checks that string.
         */
        public static class LogoItem {
            @SerializedName("selected")
            public boolean selected;

            @SerializedName("baseStr")
            public String baseStr;

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }

            public String getBaseStr() {
                return baseStr;
            }

            public void setBaseStr(String baseStr) {
                this.baseStr = baseStr;
            }
        }
    }
}
