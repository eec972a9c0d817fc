/*
 * Holds another watermark layout's settings in the same Gson-mapped form: the top class groups
 * eight sections under fixed JSON keys. Each nested section declared here has mandatory and
 * enabled flags, plus, depending on the section, a title, a value string and a list of selectable
 * items. Deserialization writes the public fields directly, and the accessors only pass references
 * in and out, so lists returned by getters are the model's own lists. DateFormatData, SubjectData
 * and NoteData repeat WaterMark5's shapes but are separate types, so an instance of one cannot be
 * stored in the other's field.
 */
package com.elveren.datetimestamp.models.watermark;

import com.elveren.datetimestamp.helpers.watermark.DateFormatItem;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

/**
 * Compared with WaterMark5, this layout has items, name and logo sections in place of time-format,
 * personnel and supervisor sections. It has no setter for itemsData's neighbours beyond those
 * shown, so each section is assigned either through its public field or its setter.
 */
public class WaterMark6 {

    /**
     * The JSON key strings fix the stored format. Changing one stops existing data with the old
     * key from reaching its field.
     */
    @SerializedName("itemsData")
    public ItemsData itemsData;

    @SerializedName("dateFormatData")
    public DateFormatData dateFormatData;

    @SerializedName("locationData")
    public LocationData locationData;

    @SerializedName("areaData")
    public AreaData areaData;

    @SerializedName("subjectData")
    public SubjectData subjectData;

    @SerializedName("nameData")
    public NameData nameData;

    @SerializedName("logoData")
    public LogoData logoData;

    @SerializedName("noteData")
    public NoteData noteData;


    /**
     * Returns the stored reference, which is null when "itemsData" was absent from the JSON.
     */
    public ItemsData getItemsData() {
        return itemsData;
    }

    public void setItemsData(ItemsData itemsData) {
        this.itemsData = itemsData;
    }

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

    public LogoData getLogoData() {
        return logoData;
    }

    public NameData getNameData() {
        return nameData;
    }

    public SubjectData getSubjectData() {
        return subjectData;
    }
    /**
     * Setters store the reference they receive without copying or checking it, so null clears the
     * section.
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

    public void setNameData(NameData nameData) {
        this.nameData = nameData;
    }
    public void setLogoData(LogoData logoData) {
        this.logoData = logoData;
    }

    public void setSubjectData(SubjectData subjectData) {
        this.subjectData = subjectData;
    }

    /**
     * The logo section has only its flags and a list of LogoItem entries. It has no title or value
     * string, unlike the name and note sections.
     */
    public static class LogoData {
        @SerializedName("mandatory")
        public boolean mandatory;

        @SerializedName("logoList")
        public ArrayList<LogoItem> logoList;

        @SerializedName("enabled")
        public boolean enabled;



        /**
         * Each entry keeps its content in the single string baseStr beside a selected flag. No
         * constructor is declared, so entries are built empty and filled through the setters or by
         * Gson.
         */
        public static class LogoItem {
            @SerializedName("selected")
            public boolean selected;

            @SerializedName("baseStr")
            public String baseStr;

            public String getBaseStr() {
                return baseStr;
            }
            public void setBaseStr(String baseStr) {
                this.baseStr = baseStr;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }


        }

        /**
         * Returns the list the model holds, so adding or removing logos through the result changes
         * this section.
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
    }
    /**
     * This has the same fields as WaterMark5.DateFormatData but is its own type. Code converting
     * between the two layouts must copy the fields one by one.
     */
    public static class DateFormatData {
        @SerializedName("mandatory")
        public boolean mandatory;

        @SerializedName("enabled")
        public boolean enabled;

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

    public static class SubjectData {
        @SerializedName("mandatory")
        public boolean mandatory;

        @SerializedName("subjectTitle")
        public String subjectTitle;

        /**
         * The Java field is subjectsList while the JSON key is "subjectList"; the annotation
         * bridges the two names.
         */
        @SerializedName("subjectList")
        public ArrayList<SubjectItem>  subjectsList;

        @SerializedName("enabled")
        public boolean enabled;



        public static class SubjectItem {
            @SerializedName("selected")
            public boolean selected;

            @SerializedName("subjectStr")
            public String subjectStr;

            /**
             * The no-argument constructor gives selected false and subjectStr null, the state from
             * which Gson fills present keys.
             */
            public SubjectItem() {
            }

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
         * Only the implicit no-argument constructor exists, so the flag and text are set after
         * creation.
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
         * The live list is returned, not a copy.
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

    /**
     * The name section has flags, a title, a single value string and a list of NameItem entries.
     * The value and the items are stored separately, and nothing here keeps them consistent.
     */
    public static class NameData {
        @SerializedName("mandatory")
        public boolean mandatory;

        @SerializedName("nameTitle")
        public String nameTitle;

        @SerializedName("nameValue")
        public String nameValue;

        @SerializedName("enabled")
        public boolean enabled;

        @SerializedName("nameList")
        public ArrayList<NameItem> nameList;

        public static class NameItem {
            @SerializedName("selected")
            public boolean selected;

            @SerializedName("nameStr")
            public String nameStr;

            /**
             * This leaves selected false and nameStr null. The two-argument constructor below sets
             * both at once.
             */
            public NameItem() {
            }

            public NameItem(boolean selected, String nameStr) {
                this.selected = selected;
                this.nameStr = nameStr;
            }

            public String getNameStr() {
                return nameStr;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setNameStr(String nameStr) {
                this.nameStr = nameStr;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }
        }

        /**
         * Returns the model's own list, or null when "nameList" was absent.
         */
        public ArrayList<NameItem> getNameList() {
            return nameList;
        }

        public String getNameTitle() {
            return nameTitle;
        }

        public String getNameValue() {
            return nameValue;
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

        public void setNameList(ArrayList<NameItem> nameList) {
            this.nameList = nameList;
        }

        public void setNameTitle(String nameTitle) {
            this.nameTitle = nameTitle;
        }

        public void setNameValue(String nameValue) {
            this.nameValue = nameValue;
        }

        public void setMandatory(boolean mandatory) {
            this.mandatory = mandatory;
        }
    }

    /**
     * This section has no item list, only a title and a value string beside the two flags.
     */
    public static class ItemsData {

        @SerializedName("itemsTitle")
        public String itemsTitle;

        @SerializedName("itemsValue")
        public String itemsValue;

        @SerializedName("enabled")
        public boolean enabled;

        public String getItemsTitle() {
            return itemsTitle;
        }

        public String getItemsValue() {
            return itemsValue;
        }

        public boolean isEnabled() {
            return enabled;
        }

        /**
         * This reads the mandatory field declared further down. In Java, where a field sits in the
         * class does not affect access or its JSON key.
         */
        public boolean isMandatory() {
            return mandatory;
        }

        public void setItemsTitle(String itemsTitle) {
            this.itemsTitle = itemsTitle;
        }

        public void setItemsValue(String itemsValue) {
            this.itemsValue = itemsValue;
        }
        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        /**
         * This is keyed "mandatory" like the flag in every other section, and it is false unless
         * the JSON or setMandatory sets it.
         */
        @SerializedName("mandatory")
        public boolean mandatory;

        public void setMandatory(boolean mandatory) {
            this.mandatory = mandatory;
        }
    }
}
