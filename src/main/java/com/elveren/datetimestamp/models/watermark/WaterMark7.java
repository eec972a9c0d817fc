/*
 * Holds a watermark configuration as a tree of plain data objects whose fields are bound to JSON
 * keys through Gson's @SerializedName, so Gson can read or write the whole tree as JSON. The root
 * keeps one section object per watermark field. Each section whose class appears here has an
 * enabled flag and a mandatory flag, plus some mix of a title, a free-text value and a list of
 * selectable items. List items carry their own selected flag next to the text they hold. No method
 * here validates, copies or derives anything: every getter returns the stored reference and every
 * setter replaces it, so callers share and change the same section objects and lists.
 */
package com.elveren.datetimestamp.models.watermark;

import com.elveren.datetimestamp.helpers.watermark.DateFormatItem;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

/**
 * Root of the tree. A section field stays null when its JSON key is missing or when the object is
 * built with the implicit default constructor, so callers of any getter below must handle null
 * before touching the section's flags or lists.
 */
public class WaterMark7 {

    @SerializedName(value = "subjectData")
    public SubjectData subjectData;

    @SerializedName(value = "noteData")
    public NoteData noteData;

    /**
     * This section's type has no nested class in this file; it is stored and handed back exactly
     * as given, with no checks.
     */
    @SerializedName(value = "locationData")
    public LocationData locationData;

    /**
     * Holds items of the DateFormatItem helper type, so the shape of each date format entry comes
     * from that class rather than from this model.
     */
    @SerializedName(value = "dateFormatData")
    public DateFormatData dateFormatData;

    @SerializedName(value = "logoData")
    public LogoData logoData;

    /**************************Transport************************/
    @SerializedName(value = "companyNameData")
    public CompanyNameData companyNameData;

    /**
     * Part of the transport group of sections, which follow the same enabled, mandatory, title and
     * value-or-list shape as the sections above.
     */
    @SerializedName(value = "vehicleNameData")
    public VehicleNameData vehicleNameData;

    @SerializedName(value = "vehicleNoData")
    public VehicleNoData vehicleNoData;

    @SerializedName(value = "goodsDetailsData")
    public GoodsDetailsData goodsDetailsData;

    @SerializedName(value = "transportStatusData")
    public TransportStatusData transportStatusData;

    @SerializedName(value = "transportModeData")
    public TransportModeData transportModeData;


    /**
     * CLASSES
     */

    public static class SubjectData {

        /**
         * Label text for the subject section; nothing here ties it to the list contents.
         */
        @SerializedName(value = "subjectTitle")
        public String subjectTitle;

        /**
         * The JSON key is subjectList while the field is subjectsList, so JSON written by hand or
         * by other code must use the singular key or this list stays null.
         */
        @SerializedName(value = "subjectList")
        public ArrayList<SubjectItem> subjectsList;

        /**
         * A missing key means false, since Gson leaves an absent primitive at its Java default.
         */
        @SerializedName(value = "enabled")
        public boolean enabled;

        /**
         * Kept apart from enabled and never checked against it, so a section can be marked
         * mandatory while disabled; any rule linking the two has to live in the callers.
         */
        @SerializedName(value = "mandatory")
        public boolean mandatory;

        public String getSubjectTitle() {
            return subjectTitle;
        }

        /**
         * Returns the stored list itself, so adding, removing or toggling items through the result
         * changes this section directly. The result is null if the list was never set or read.
         */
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

        public void setSubjectTitle(String subjectTitle) {
            this.subjectTitle = subjectTitle;
        }

        /**
         * Stores the caller's list by reference; later changes the caller makes to that list show
         * up here too.
         */
        public void setSubjectsList(ArrayList<SubjectItem> subjectsList) {
            this.subjectsList = subjectsList;
        }

        public void setMandatory(boolean mandatory) {
            this.mandatory = mandatory;
        }

        /**
         * One choosable subject. Nothing in this model limits how many items in a list have
         * selected set, so whether one or many are selected is up to the code that toggles them.
         */
        public static class SubjectItem {

            @SerializedName(value = "selected")
            public boolean selected;

            @SerializedName(value = "subjectStr")
            public String subjectStr;

            /**
             * Takes the flag before the text, the same parameter order as the company name and
             * transport mode items, so a call like new SubjectItem(true, text) reads the same
             * across the list types.
             */
            public SubjectItem(boolean selected, String subjectStr) {
                this.selected = selected;
                this.subjectStr = subjectStr;
            }

            /**
             * Declaring the two-argument constructor removes Java's implicit no-argument one. This
             * empty constructor restores it for code that creates an item first and fills it
             * through setters, and for Gson, which uses a no-argument constructor when one exists.
             */
            public SubjectItem() {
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

    public static class NoteData {

        @SerializedName(value = "noteTitle")
        public String noteTitle;

        /**
         * Unlike most sections, notes carry both a single free-text value and a list of preset
         * items, and nothing here decides which one applies when both are set.
         */
        @SerializedName(value = "noteValue")
        public String noteValue;

        /**
         * Each note item holds a string and a selected flag. The list may be null or empty, and
         * nothing here requires a selected item even when the section is mandatory.
         */
        @SerializedName(value = "noteList")
        public ArrayList<NoteItem> noteList;

        @SerializedName(value = "enabled")
        public boolean enabled;

        @SerializedName(value = "mandatory")
        public boolean mandatory;

        public String getNoteTitle() {
            return noteTitle;
        }

        public String getNoteValue() {
            return noteValue;
        }

        public ArrayList<NoteItem> getNoteList() {
            return noteList;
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

        public void setNoteTitle(String noteTitle) {
            this.noteTitle = noteTitle;
        }

        public void setNoteValue(String noteValue) {
            this.noteValue = noteValue;
        }

        public void setNoteList(ArrayList<NoteItem> noteList) {
            this.noteList = noteList;
        }

        public void setMandatory(boolean mandatory) {
            this.mandatory = mandatory;
        }

        /**
         * Declares no constructor, so only Java's implicit no-argument one exists. Items are built
         * empty and filled through setters or by Gson.
         */
        public static class NoteItem {

            @SerializedName(value = "noteStr")
            public String noteStr;

            @SerializedName(value = "selected")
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

    public static class DateFormatData {
        /**
         * Has no title field, unlike the subject and note sections; only the list and the two
         * flags are stored.
         */
        @SerializedName(value = "dateFormatsList")
        public ArrayList<DateFormatItem> dateFormatsList;

        @SerializedName(value = "enabled")
        public boolean enabled;

        @SerializedName(value = "mandatory")
        public boolean mandatory;

        public boolean isEnabled() {
            return enabled;
        }

        public boolean isMandatory() {
            return mandatory;
        }

        public ArrayList<DateFormatItem> getDateFormatsList() {
            return dateFormatsList;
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

    public static class LogoData {
        /**
         * Also list-only with no title; each entry holds a string and a selected flag.
         */
        @SerializedName(value = "logoList")
        public ArrayList<LogoItem> logoList;

        @SerializedName(value = "enabled")
        public boolean enabled;

        @SerializedName(value = "mandatory")
        public boolean mandatory;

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

        public static class LogoItem {
            /**
             * Kept as an opaque string; this model neither checks nor converts it.
             */
            @SerializedName(value = "baseStr")
            public String baseStr;

            @SerializedName(value = "selected")
            public boolean selected;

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
     * Transport Logistics Classes
     **/
    public static class CompanyNameData {
        @SerializedName(value = "companyNameTitle")
        public String companyNameTitle;

        /**
         * Same list shape as the subject section: a title plus selectable name items.
         */
        @SerializedName(value = "companyNameList")
        public ArrayList<CompanyNameItem> companyNameList;

        @SerializedName(value = "enabled")
        public boolean enabled;

        @SerializedName(value = "mandatory")
        public boolean mandatory;

        public String getCompanyNameTitle() {
            return companyNameTitle;
        }

        public ArrayList<CompanyNameItem> getCompanyNameList() {
            return companyNameList;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public boolean isMandatory() {
            return mandatory;
        }

        public void setCompanyNameList(ArrayList<CompanyNameItem> companyNameList) {
            this.companyNameList = companyNameList;
        }

        public void setCompanyNameTitle(String companyNameTitle) {
            this.companyNameTitle = companyNameTitle;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public void setMandatory(boolean mandatory) {
            this.mandatory = mandatory;
        }

        public static class CompanyNameItem {
            @SerializedName(value = "nameStr")
            public String nameStr;

            @SerializedName(value = "selected")
            public boolean selected;

            /**
             * Parameters come flag first while the body assigns the name first. The order of
             * assignment has no effect, but callers must pass the boolean first.
             */
            public CompanyNameItem(boolean selected, String nameStr) {
                this.nameStr = nameStr;
                this.selected = selected;
            }

            /**
             * Restores the no-argument constructor that the two-argument one would otherwise
             * remove.
             */
            public CompanyNameItem() {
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
    }

    public static class VehicleNameData {

        @SerializedName(value = "vehicleNameTitle")
        public String vehicleNameTitle;

        /**
         * Same title-plus-selectable-list shape. Its item type, unlike the subject and company
         * items, has only the implicit constructor.
         */
        @SerializedName(value = "vehicleNameList")
        public ArrayList<VehicleNameItem> vehicleNameList;

        @SerializedName(value = "enabled")
        public boolean enabled;

        @SerializedName(value = "mandatory")
        public boolean mandatory;

        public String getVehicleNameTitle() {
            return vehicleNameTitle;
        }

        public ArrayList<VehicleNameItem> getVehicleNameList() {
            return vehicleNameList;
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

        public void setVehicleNameList(ArrayList<VehicleNameItem> vehicleNameList) {
            this.vehicleNameList = vehicleNameList;
        }

        public void setVehicleNameTitle(String vehicleNameTitle) {
            this.vehicleNameTitle = vehicleNameTitle;
        }

        public void setMandatory(boolean mandatory) {
            this.mandatory = mandatory;
        }

        public static class VehicleNameItem {
            /**
             * Name text keyed as nameStr, the same JSON key the company name items use, though the
             * two item types are separate classes.
             */
            @SerializedName(value = "nameStr")
            public String nameStr;

            @SerializedName(value = "selected")
            public boolean selected;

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
    }

    public static class VehicleNoData {

        /**
         * A title plus one free-text value with no list, so whatever text the caller stores is
         * kept as entered.
         */
        @SerializedName(value = "vehicleNoTitle")
        public String vehicleNoTitle;

        @SerializedName(value = "vehicleNoValue")
        public String vehicleNoValue;

        @SerializedName(value = "enabled")
        public boolean enabled;

        @SerializedName(value = "mandatory")
        public boolean mandatory;

        public String getVehicleNoTitle() {
            return vehicleNoTitle;
        }

        public String getVehicleNoValue() {
            return vehicleNoValue;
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

        public void setVehicleNoTitle(String vehicleNoTitle) {
            this.vehicleNoTitle = vehicleNoTitle;
        }

        public void setVehicleNoValue(String vehicleNoValue) {
            this.vehicleNoValue = vehicleNoValue;
        }

        public void setMandatory(boolean mandatory) {
            this.mandatory = mandatory;
        }
    }

    public static class GoodsDetailsData {
        /**
         * Same title and free-text value shape as the vehicle number section.
         */
        @SerializedName(value = "goodsDetailsTitle")
        public String goodsDetailsTitle;

        @SerializedName(value = "goodsDetailsValue")
        public String goodsDetailsValue;

        @SerializedName(value = "enabled")
        public boolean enabled;

        @SerializedName(value = "mandatory")
        public boolean mandatory;

        public String getGoodsDetailsTitle() {
            return goodsDetailsTitle;
        }

        public String getGoodsDetailsValue() {
            return goodsDetailsValue;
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

        public void setGoodsDetailsTitle(String goodsDetailsTitle) {
            this.goodsDetailsTitle = goodsDetailsTitle;
        }

        public void setGoodsDetailsValue(String goodsDetailsValue) {
            this.goodsDetailsValue = goodsDetailsValue;
        }

        public void setMandatory(boolean mandatory) {
            this.mandatory = mandatory;
        }
    }

    public static class TransportStatusData {

        /**
         * Status is also kept as free text rather than picked from a list of items.
         */
        @SerializedName(value = "transportStatusTitle")
        public String transportStatusTitle;

        @SerializedName(value = "transportStatusValue")
        public String transportStatusValue;

        @SerializedName(value = "enabled")
        public boolean enabled;

        @SerializedName(value = "mandatory")
        public boolean mandatory;

        public String getTransportStatusTitle() {
            return transportStatusTitle;
        }

        public String getTransportStatusValue() {
            return transportStatusValue;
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

        public void setTransportStatusTitle(String transportStatusTitle) {
            this.transportStatusTitle = transportStatusTitle;
        }

        public void setTransportStatusValue(String transportStatusValue) {
            this.transportStatusValue = transportStatusValue;
        }

        public void setMandatory(boolean mandatory) {
            this.mandatory = mandatory;
        }
    }

    public static class TransportModeData {
        @SerializedName(value = "transportModeTitle")
        public String transportModeTitle;

        /**
         * Choices for the transport mode, each a string with its own selected flag.
         */
        @SerializedName(value = "transportModeList")
        public ArrayList<TransportModeItem> transportModeList;

        @SerializedName(value = "enabled")
        public boolean enabled;

        @SerializedName(value = "mandatory")
        public boolean mandatory;

        public String getTransportModeTitle() {
            return transportModeTitle;
        }

        public ArrayList<TransportModeItem> getTransportModeList() {
            return transportModeList;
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

        public void setTransportModeList(ArrayList<TransportModeItem> transportModeList) {
            this.transportModeList = transportModeList;
        }

        public void setTransportModeTitle(String transportModeTitle) {
            this.transportModeTitle = transportModeTitle;
        }

        public void setMandatory(boolean mandatory) {
            this.mandatory = mandatory;
        }

        public static class TransportModeItem {

            @SerializedName(value = "modeStr")
            public String modeStr;

            @SerializedName(value = "selected")
            public boolean selected;

            /**
             * Flag first, then the mode text, matching the other two-argument item constructors.
             */
            public TransportModeItem(boolean selected, String modeStr) {
                this.selected = selected;
                this.modeStr = modeStr;
            }

            /**
             * Needed for the same reason as in the other item classes that have a two-argument
             * constructor.
             */
            public TransportModeItem() {
            }

            public String getModeStr() {
                return modeStr;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setModeStr(String modeStr) {
                this.modeStr = modeStr;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }
        }
    }


    /**
     * GETTER SETTERS ....
     */

    public SubjectData getSubjectData() {
        // The root accessors below neither create missing sections nor copy them. A null here
        // means the section was absent from the source JSON or was never set.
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

    /**
     * Passes the location section through untouched; this class adds no logic around it.
     */
    public LocationData getLocationData() {
        return locationData;
    }

    public void setLocationData(LocationData locationData) {
        this.locationData = locationData;
    }

    public DateFormatData getDateFormatData() {
        return dateFormatData;
    }

    public void setDateFormatData(DateFormatData dateFormatData) {
        this.dateFormatData = dateFormatData;
    }

    public LogoData getLogoData() {
        return logoData;
    }

    public void setLogoData(LogoData logoData) {
        this.logoData = logoData;
    }

    /////////////////////////TRANSPORT LOGISTICS ///////////////////////////////////

    public CompanyNameData getCompanyNameData() {
        // The transport accessors behave like the ones above and can also return null.
        return companyNameData;
    }

    public void setCompanyNameData(CompanyNameData companyNameData) {
        this.companyNameData = companyNameData;
    }

    public VehicleNameData getVehicleNameData() {
        return vehicleNameData;
    }

    public void setVehicleNameData(VehicleNameData vehicleNameData) {
        this.vehicleNameData = vehicleNameData;
    }

    public VehicleNoData getVehicleNoData() {
        return vehicleNoData;
    }

    public void setVehicleNoData(VehicleNoData vehicleNoData) {
        this.vehicleNoData = vehicleNoData;
    }

    public GoodsDetailsData getGoodsDetailsData() {
        return goodsDetailsData;
    }

    public void setGoodsDetailsData(GoodsDetailsData goodsDetailsData) {
        this.goodsDetailsData = goodsDetailsData;
    }

    public TransportStatusData getTransportStatusData() {
        return transportStatusData;
    }

    public void setTransportStatusData(TransportStatusData transportStatusData) {
        this.transportStatusData = transportStatusData;
    }

    public TransportModeData getTransportModeData() {
        return transportModeData;
    }

    /**
     * Replacing a section swaps the whole object; the old section's lists and flags are not merged
     * into the new one.
     */
    public void setTransportModeData(TransportModeData transportModeData) {
        this.transportModeData = transportModeData;
    }
}
