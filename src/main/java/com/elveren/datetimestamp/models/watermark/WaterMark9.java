/*
 * Describes a second watermark layout in the same Gson-mapped style as WaterMark8. The top-level
 * object holds one reference per block, and each directly nested block class pairs enabled and
 * mandatory flags with a string value, a title, a list of selectable items, or some mix of these.
 * DateFormatData, SubjectData and NoteData repeat WaterMark8's names and shapes but are separate
 * types, so an instance of one cannot be assigned to the other's field. Every method is a plain
 * accessor or constructor that stores or returns references without copying, and no block depends
 * on another or on call order.
 */
package com.elveren.datetimestamp.models.watermark;

import com.elveren.datetimestamp.helpers.watermark.DateFormatItem;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

/**
 * Every block field starts null on a new instance and stays null when its key is absent from the
 * parsed JSON, so each getter can return null.
 */
public class WaterMark9
{

    @SerializedName("nameData")
    public NameData nameData;

    @SerializedName("departmentData")
    public DepartmentData departmentData;

    @SerializedName("dateFormatData")
    public DateFormatData dateFormatData;

    /**
     * The in and out time blocks have identical fields but distinct types and separate JSON keys,
     * so each is read, written and nulled on its own.
     */
    @SerializedName("timeFormatDataIn")
    public TimeFormatDataIn timeFormatDataIn;

    @SerializedName("timeFormatDataOut")
    public TimeFormatDataOut timeFormatDataOut;

    @SerializedName("subjectData")
    public SubjectData subjectData;

    /**
     * Null until set or parsed; when present, the block's list supplies the selectable entries.
     */
    @SerializedName("logoData")
    public LogoData logoData;

    @SerializedName("noteData")
    public NoteData noteData;

    @SerializedName("locationData")
    public LocationData locationData;


    /**
     * Returns the stored block directly, so changes made through it affect this object.
     */
    public NameData getNameData()
    {
        return nameData;
    }
    public DepartmentData getDepartmentData()
    {
        return departmentData;
    }

    public DateFormatData getDateFormatData()
    {
        return dateFormatData;
    }
    public TimeFormatDataIn getTimeFormatDataIn()
    {
        return timeFormatDataIn;
    }
    public TimeFormatDataOut getTimeFormatDataOut()
    {
        return timeFormatDataOut;
    }

    public SubjectData getSubjectData()
    {
        return subjectData;
    }

    public LogoData getLogoData()
    {
        return logoData;
    }
    public NoteData getNoteData()
    {
        return noteData;
    }

    public LocationData getLocationData()
    {
        return locationData;
    }


    /**
     * Replaces the whole block; null removes it, and Gson by default then omits the key when
     * serializing.
     */
    public void setNameData(NameData nameData)
    {
        this.nameData = nameData;
    }

    public void setDepartmentData(DepartmentData departmentData)
    {
        this.departmentData = departmentData;
    }

    public void setDateFormatData(DateFormatData dateFormatData)
    {
        this.dateFormatData = dateFormatData;
    }

    public void setTimeFormatDataIn(TimeFormatDataIn timeFormatDataIn)
    {
        this.timeFormatDataIn = timeFormatDataIn;
    }
    public void setTimeFormatDataOut(TimeFormatDataOut timeFormatDataOut)
    {
        this.timeFormatDataOut = timeFormatDataOut;
    }

    public void setSubjectData(SubjectData subjectData)
    {
        this.subjectData = subjectData;
    }

    public void setLogoData(LogoData logoData)
    {
        this.logoData = logoData;
    }

    public void setNoteData(NoteData noteData)
    {
        this.noteData = noteData;
    }

    public void setLocationData(LocationData locationData)
    {
        this.locationData = locationData;
    }


    /**
     * Same layout as NoteData: a current value, a title, and a list of NameItem choices, none of
     * which are kept in step by this class.
     */
    public static class NameData
    {
        @SerializedName("nameValue")
        public String nameValue;

        @SerializedName("nameTitle")
        public String nameTitle;

        @SerializedName("enabled")
        public boolean enabled;

        @SerializedName("mandatory")
        public boolean mandatory;

        /**
         * Stays null when the nameList key is absent; callers iterating it need a null check
         * first.
         */
        @SerializedName("nameList")
        public ArrayList<NameItem> nameList;


        public String getNameValue()
        {
            return nameValue;
        }
        public String getNameTitle()
        {
            return nameTitle;
        }
        public boolean isEnabled()
        {
            return enabled;
        }
        public boolean isMandatory()
        {
            return mandatory;
        }
        public ArrayList<NameItem> getNameList()
        {
            return nameList;
        }

        public void setNameValue(String nameValue)
        {
            this.nameValue = nameValue;
        }
        public void setNameTitle(String nameTitle)
        {
            this.nameTitle = nameTitle;
        }
        public void setEnabled(boolean enabled)
        {
            this.enabled = enabled;
        }
        public void setMandatory(boolean mandatory)
        {
            this.mandatory = mandatory;
        }
        public void setNameList(ArrayList<NameItem> nameList)
        {
            this.nameList = nameList;
        }


        /**
         * Like WaterMark8's SalesPersonsItem, this item class offers both an empty and a
         * two-argument constructor.
         */
        public static class NameItem
        {

            // Boolean Values...
            @SerializedName("selected")
            public boolean selected;

            @SerializedName("nameStr")
            public String nameStr;

            /**
             * Kept because declaring the two-argument constructor removes Java's implicit default;
             * Gson uses this one when creating items from JSON.
             */
            public NameItem()
            {

            }

            /**
             * Builds a ready entry in one call; the string is stored even if null.
             */
            public NameItem(boolean selected, String nameStr)
            {
                this.selected = selected;
                this.nameStr = nameStr;
            }

            public boolean isSelected()
            {
                return selected;
            }

            public String getNameStr()
            {
                return nameStr;
            }

            public void setSelected(boolean selected)
            {
                this.selected = selected;
            }

            public void setNameStr(String nameStr)
            {
                this.nameStr = nameStr;
            }

        }
    }


    /**
     * Flags plus a list of DepartmentItem choices, with no single-value field, so the current
     * choice lives only in the items' selected flags.
     */
    public static class DepartmentData
    {
        @SerializedName("enabled")
        public boolean enabled;

        @SerializedName("mandatory")
        public boolean mandatory;

        @SerializedName("departmentList")
        public ArrayList<DepartmentItem> departmentList;


        /**
         * Defaults to false when the enabled key is absent from the JSON.
         */
        public boolean isEnabled()
        {
            return enabled;
        }

        public boolean isMandatory()
        {
            return mandatory;
        }

        public ArrayList<DepartmentItem> getDepartmentList()
        {
            return departmentList;
        }

        public void setEnabled(boolean enabled)
        {
            this.enabled = enabled;
        }

        public void setMandatory(boolean mandatory)
        {
            this.mandatory = mandatory;
        }

        public void setDepartmentList(ArrayList<DepartmentItem> departmentList)
        {
            this.departmentList = departmentList;
        }


        /**
         * Has only the implicit no-argument constructor; entries start unselected with a null
         * string.
         */
        public static class DepartmentItem
        {

            // Boolean Values...
            @SerializedName("selected")
            public boolean selected;
            @SerializedName("departmentStr")
            public String departmentStr;


            public boolean isSelected()
            {
                return selected;
            }

            public String getDepartmentStr()
            {
                return departmentStr;
            }

            public void setSelected(boolean selected)
            {
                this.selected = selected;
            }

            public void setDepartmentStr(String departmentStr)
            {
                this.departmentStr = departmentStr;
            }

        }
    }


    /**
     * Same fields and JSON keys as WaterMark8.DateFormatData, so the same JSON block parses into
     * either class, but the Java types differ and cannot be swapped.
     */
    public static class DateFormatData
    {
        @SerializedName("enabled")
        public boolean enabled;

        @SerializedName("mandatory")
        public boolean mandatory;

        @SerializedName("dateFormatsList")
        public ArrayList<DateFormatItem> dateFormatsList;


        public boolean isEnabled()
        {
            return enabled;
        }

        public boolean isMandatory()
        {
            return mandatory;
        }

        public ArrayList<DateFormatItem> getDateFormatsList()
        {
            return dateFormatsList;
        }

        public void setEnabled(boolean enabled)
        {
            this.enabled = enabled;
        }

        public void setMandatory(boolean mandatory)
        {
            this.mandatory = mandatory;
        }

        public void setDateFormatsList(ArrayList<DateFormatItem> dateFormatsList)
        {
            this.dateFormatsList = dateFormatsList;
        }
    }


    /**
     * Holds a format string and a title. Neither is checked here, so any text, including null, is
     * stored and returned as given.
     */
    public static class TimeFormatDataIn
    {
        @SerializedName("timeFormatValue")
        public String timeFormatValue;

        @SerializedName("timeFormatTitle")
        public String timeFormatTitle;

        @SerializedName("enabled")
        public boolean enabled;

        @SerializedName("mandatory")
        public boolean mandatory;


        /**
         * Returns whatever string was stored or parsed, with no fallback format applied.
         */
        public String getTimeFormatValue()
        {
            return timeFormatValue;
        }
        public String getTimeFormatTitle()
        {
            return timeFormatTitle;
        }
        public boolean isEnabled()
        {
            return enabled;
        }
        public boolean isMandatory()
        {
            return mandatory;
        }

        public void setTimeFormatValue(String timeFormatValue)
        {
            this.timeFormatValue = timeFormatValue;
        }
        public void setTimeFormatTitle(String timeFormatTitle)
        {
            this.timeFormatTitle = timeFormatTitle;
        }
        public void setEnabled(boolean enabled)
        {
            this.enabled = enabled;
        }
        public void setMandatory(boolean mandatory)
        {
            this.mandatory = mandatory;
        }
    }

    /**
     * Matches TimeFormatDataIn field for field, JSON keys included; because it is a separate
     * class, a value of one type cannot be passed where the other is expected.
     */
    public static class TimeFormatDataOut
    {
        @SerializedName("timeFormatValue")
        public String timeFormatValue;

        @SerializedName("timeFormatTitle")
        public String timeFormatTitle;

        @SerializedName("enabled")
        public boolean enabled;

        @SerializedName("mandatory")
        public boolean mandatory;


        public String getTimeFormatValue()
        {
            return timeFormatValue;
        }
        public String getTimeFormatTitle()
        {
            return timeFormatTitle;
        }
        public boolean isEnabled()
        {
            return enabled;
        }
        public boolean isMandatory()
        {
            return mandatory;
        }

        public void setTimeFormatValue(String timeFormatValue)
        {
            this.timeFormatValue = timeFormatValue;
        }
        public void setTimeFormatTitle(String timeFormatTitle)
        {
            this.timeFormatTitle = timeFormatTitle;
        }
        public void setEnabled(boolean enabled)
        {
            this.enabled = enabled;
        }
        public void setMandatory(boolean mandatory)
        {
            this.mandatory = mandatory;
        }
    }


    /**
     * Same layout as WaterMark8.SubjectData: a title, two flags, and a list of SubjectItem
     * choices.
     */
    public static class SubjectData
    {
        @SerializedName("enabled")
        public boolean enabled;

        @SerializedName("mandatory")
        public boolean mandatory;

        @SerializedName("subjectTitle")
        public String subjectTitle;

        /**
         * The JSON key is subjectList while the field is subjectsList; Gson matches only the
         * annotation, so data written under subjectsList would not fill this field.
         */
        @SerializedName("subjectList")
        public ArrayList<SubjectItem> subjectsList;


        public String getSubjectTitle()
        {
            return subjectTitle;
        }
        public ArrayList<SubjectItem> getSubjectsList()
        {
            return subjectsList;
        }

        public boolean isEnabled()
        {
            return enabled;
        }
        public boolean isMandatory()
        {
            return mandatory;
        }


        public void setSubjectTitle(String subjectTitle)
        {
            this.subjectTitle = subjectTitle;
        }
        /**
         * Keeps the caller's list instead of copying it.
         */
        public void setSubjectsList(ArrayList<SubjectItem> subjectsList)
        {
            this.subjectsList = subjectsList;
        }

        public void setEnabled(boolean enabled)
        {
            this.enabled = enabled;
        }
        public void setMandatory(boolean mandatory)
        {
            this.mandatory = mandatory;
        }

        /**
         * Separate from WaterMark8's SubjectItem despite identical fields, so items cannot be
         * moved between the two lists without conversion.
         */
        public static class SubjectItem
        {
            // Boolean Values...
            @SerializedName("selected")
            public boolean selected;

            @SerializedName("subjectStr")
            public String subjectStr;


            public boolean isSelected()
            {
                return selected;
            }

            public String getSubjectStr()
            {
                return subjectStr;
            }

            public void setSelected(boolean selected)
            {
                this.selected = selected;
            }

            public void setSubjectStr(String subjectStr)
            {
                this.subjectStr = subjectStr;
            }

        }
    }


    /**
     * Flags plus a list of LogoItem entries, with no title or value field.
     */
    public static class LogoData
    {
        @SerializedName("enabled")
        public boolean enabled;

        @SerializedName("mandatory")
        public boolean mandatory;

        @SerializedName("logoList")
        public ArrayList<LogoItem> logoList;


        public boolean isEnabled()
        {
            return enabled;
        }

        public boolean isMandatory()
        {
            return mandatory;
        }

        /**
         * Returns the live list, so edits through the result change this block.
         */
        public ArrayList<LogoItem> getLogoList()
        {
            return logoList;
        }


        public void setEnabled(boolean enabled)
        {
            this.enabled = enabled;
        }

        public void setMandatory(boolean mandatory)
        {
            this.mandatory = mandatory;
        }

        public void setLogoList(ArrayList<LogoItem> logoList)
        {
            this.logoList = logoList;
        }


        /**
         * Each entry pairs a selection flag with the string stored under the key baseStr.
         */
        public static class LogoItem
        {

            // Boolean Values...
            @SerializedName("selected")
            public boolean selected;

            @SerializedName("baseStr")
            public String baseStr;


            public boolean isSelected()
            {
                return selected;
            }

            /**
             * Returns the stored string unchanged; this class does no conversion on it.
             */
            public String getBaseStr()
            {
                return baseStr;
            }

            public void setSelected(boolean selected)
            {
                this.selected = selected;
            }

            public void setBaseStr(String baseStr)
            {
                this.baseStr = baseStr;
            }
        }
    }


    /**
     * Same fields and JSON keys as WaterMark8.NoteData, but a distinct type, so a note block from
     * one layout cannot be assigned to the other.
     */
    public static class NoteData
    {
        @SerializedName("noteValue")
        public String noteValue;

        @SerializedName("noteTitle")
        public String noteTitle;

        @SerializedName("enabled")
        public boolean enabled;

        @SerializedName("mandatory")
        public boolean mandatory;

        @SerializedName("noteList")
        public ArrayList<NoteItem> noteList;


        public String getNoteValue()
        {
            return noteValue;
        }
        public String getNoteTitle()
        {
            return noteTitle;
        }
        public boolean isEnabled()
        {
            return enabled;
        }
        public boolean isMandatory()
        {
            return mandatory;
        }
        public ArrayList<NoteItem> getNoteList()
        {
            return noteList;
        }

        public void setNoteValue(String noteValue)
        {
            this.noteValue = noteValue;
        }
        public void setNoteTitle(String noteTitle)
        {
            this.noteTitle = noteTitle;
        }
        public void setEnabled(boolean enabled)
        {
            this.enabled = enabled;
        }
        public void setMandatory(boolean mandatory)
        {
            this.mandatory = mandatory;
        }
        /**
         * Stores the given list reference; a later null here drops every item at once.
         */
        public void setNoteList(ArrayList<NoteItem> noteList)
        {
            this.noteList = noteList;
        }


        /**
         * Has only the implicit no-argument constructor, so items start unselected with a null
         * string.
         */
        public static class NoteItem
        {

            // Boolean Values...
            @SerializedName("selected")
            public boolean selected;

            @SerializedName("noteStr")
            public String noteStr;

            public boolean isSelected()
            {
                return selected;
            }

            public String getNoteStr()
            {
                return noteStr;
            }

            /**
             * Affects only this item; nothing here clears the flags of other items in the same
             * list.
             */
            public void setSelected(boolean selected)
            {
                this.selected = selected;
            }

            public void setNoteStr(String noteStr)
            {
                this.noteStr = noteStr;
            }
        }
    }
}
