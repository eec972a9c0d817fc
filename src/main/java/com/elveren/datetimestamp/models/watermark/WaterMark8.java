/*
 * Holds the settings for one watermark layout as a tree of Gson-mapped objects. The top-level
 * object keeps one reference per field block. Each static nested block class carries enabled and
 * mandatory flags, plus either a single string value or a list of selectable items, or both. No
 * method computes anything: every getter returns the stored reference and every setter replaces
 * it, so lists are shared with whoever passed or read them rather than copied. JSON keys come from
 * the SerializedName strings, so renaming a Java field leaves the stored format unchanged, while
 * editing an annotation string changes which key Gson reads and writes.
 */
package com.elveren.datetimestamp.models.watermark;

import com.elveren.datetimestamp.helpers.watermark.DateFormatItem;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

/**
 * WaterMark8 holds one settings block per watermark field, each bound to the key given in the
 * SerializedName annotation above it. On a new instance every block field is null, so each getter below
 * can return null until the block is assigned.
 */
public class WaterMark8
{

    /**
     * Typed as this file's nested DateFormatData, which is a different class from
     * WaterMark9.DateFormatData even though the fields match, so an instance of one cannot be
     * assigned here.
     */
    @SerializedName("dateFormatData")
    public DateFormatData dateFormatData;

    /**
     * Null until assigned or parsed; when the salesPersonDetailsData key is absent from the JSON,
     * Gson leaves this field untouched, so it stays null.
     */
    @SerializedName("salesPersonDetailsData")
    public SalesPersonDetailsData salesPersonDetailsData;

    @SerializedName("salesPersonPositionData")
    public SalesPersonPositionData salesPersonPositionData;

    /**
     * Like the other single-value blocks, this one holds its own string plus flags, and nothing
     * here links it to customerIdData or any other block.
     */
    @SerializedName("customerDetailsData")
    public CustomerDetailsData customerDetailsData;

    @SerializedName("customerIdData")
    public CustomerIdData customerIdData;

    @SerializedName("productCodeData")
    public ProductCodeData productCodeData;

    @SerializedName("productDetailsData")
    public ProductDetailsData productDetailsData;

    @SerializedName("salesStatusData")
    public SalesStatusData salesStatusData;

    @SerializedName("subjectData")
    public SubjectData subjectData;

    @SerializedName("noteData")
    public NoteData noteData;

    @SerializedName("locationData")
    public LocationData locationData;

    /**
     * Returns null when the block was never set or its key was missing from the parsed JSON, so
     * callers need a null check before reading the block's flags.
     */
    public DateFormatData getDateFormatData()
    {
        return dateFormatData;
    }
    public SalesPersonDetailsData getSalesPersonDetailsData()
    {
        return salesPersonDetailsData;
    }

    public SalesPersonPositionData getSalesPersonPositionData()
    {
        return salesPersonPositionData;
    }

    public CustomerDetailsData getCustomerDetailsData()
    {
        return customerDetailsData;
    }

    public CustomerIdData getCustomerIdData()
    {
        return customerIdData;
    }

    public ProductCodeData getProductCodeData()
    {
        return productCodeData;
    }

    public ProductDetailsData getProductDetailsData()
    {
        return productDetailsData;
    }

    public SalesStatusData getSalesStatusData()
    {
        return salesStatusData;
    }

    public SubjectData getSubjectData()
    {
        return subjectData;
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
     * Stores the given reference as is; passing null clears the block, and Gson by default then
     * leaves the dateFormatData key out when serializing.
     */
    public void setDateFormatData(DateFormatData dateFormatData)
    {
        this.dateFormatData = dateFormatData;
    }


    /**
     * Overwrites the previous block outright; the old block's list is not merged into the new one.
     */
    public void setSalesPersonDetailsData(SalesPersonDetailsData salesPersonDetailsData)
    {
        this.salesPersonDetailsData = salesPersonDetailsData;
    }


    public void setSalesPersonPositionData(SalesPersonPositionData salesPersonPositionData)
    {
        this.salesPersonPositionData = salesPersonPositionData;
    }


    public void setCustomerDetailsData(CustomerDetailsData customerDetailsData)
    {
        this.customerDetailsData = customerDetailsData;
    }


    public void setCustomerIdData(CustomerIdData customerIdData)
    {
        this.customerIdData = customerIdData;
    }


    public void setProductCodeData(ProductCodeData productCodeData)
    {
        this.productCodeData = productCodeData;
    }


    public void setProductDetailsData(ProductDetailsData productDetailsData)
    {
        this.productDetailsData = productDetailsData;
    }


    public void setSalesStatusData(SalesStatusData salesStatusData)
    {
        this.salesStatusData = salesStatusData;
    }


    public void setSubjectData(SubjectData subjectData)
    {
        this.subjectData = subjectData;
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
     * A block with two flags and a list of DateFormatItem entries. Absent boolean keys leave the
     * flags at false, and an absent list key leaves the list null rather than empty.
     */
    public static class DateFormatData
    {
        /**
         * Set independently of mandatory; no method here rejects mandatory true with enabled
         * false.
         */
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

        /**
         * Returns the live list, so adding or removing items through the result changes this block
         * and what Gson writes next.
         */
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

        /**
         * Keeps the caller's list instead of copying it, so later edits the caller makes to that
         * list appear here.
         */
        public void setDateFormatsList(ArrayList<DateFormatItem> dateFormatsList)
        {
            this.dateFormatsList = dateFormatsList;
        }
    }


    /**
     * Same layout as DateFormatData, except the list holds SalesPersonsItem entries, each pairing
     * a selection flag with a string.
     */
    public static class SalesPersonDetailsData
    {
        @SerializedName("enabled")
        public boolean enabled;

        @SerializedName("mandatory")
        public boolean mandatory;

        /**
         * May be null or empty; getSalesPersonList hands back exactly what was stored, with no
         * default list supplied.
         */
        @SerializedName("salesPersonList")
        public ArrayList<SalesPersonsItem> salesPersonList;


        public boolean isEnabled()
        {
            return enabled;
        }

        public boolean isMandatory()
        {
            return mandatory;
        }

        public ArrayList<SalesPersonsItem> getSalesPersonList()
        {
            return salesPersonList;
        }

        public void setEnabled(boolean enabled)
        {
            this.enabled = enabled;
        }

        public void setMandatory(boolean mandatory)
        {
            this.mandatory = mandatory;
        }

        public void setSalesPersonList(ArrayList<SalesPersonsItem> salesPersonList)
        {
            this.salesPersonList = salesPersonList;
        }


        /**
         * Unlike SubjectItem and NoteItem, this item class offers a two-argument constructor for
         * building entries in code.
         */
        public static class SalesPersonsItem
        {

            // Boolean Values...
            @SerializedName("selected")
            public boolean selected;
            @SerializedName("salesPersonsStr")
            public String salesPersonsStr;


            /**
             * Declaring the two-argument constructor removes Java's implicit default, so this
             * empty one keeps a no-argument constructor available; Gson calls it when creating
             * items from JSON.
             */
            public SalesPersonsItem()
            {
            }

            /**
             * Sets both fields in one call; a null string is stored unchanged.
             */
            public SalesPersonsItem(boolean selected, String salesPersonsStr)
            {
                this.selected = selected;
                this.salesPersonsStr = salesPersonsStr;
            }

            /**
             * Each item holds its own flag, and nothing here stops several items in one list from
             * being selected at once.
             */
            public boolean isSelected()
            {
                return selected;
            }

            public String getSalesPersonsStr()
            {
                return salesPersonsStr;
            }

            public void setSelected(boolean selected)
            {
                this.selected = selected;
            }

            public void setSalesPersonsStr(String salesPersonsStr)
            {
                this.salesPersonsStr = salesPersonsStr;
            }

        }
    }


    /**
     * Holds one string value instead of a list, alongside the same enabled and mandatory pair; the
     * value stays null until set or parsed.
     */
    public static class SalesPersonPositionData
    {
        @SerializedName("salesPersonPositionValue")
        public String salesPersonPositionValue;

        @SerializedName("enabled")
        public boolean enabled;

        @SerializedName("mandatory")
        public boolean mandatory;


        public String getSalesPersonPositionValue()
        {
            return salesPersonPositionValue;
        }

        public boolean isEnabled()
        {
            return enabled;
        }

        public boolean isMandatory()
        {
            return mandatory;
        }

        public void setSalesPersonPositionValue(String salesPersonPositionValue)
        {
            this.salesPersonPositionValue = salesPersonPositionValue;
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
     * Same single-value layout as SalesPersonPositionData, read and written under the JSON key
     * customerDetailsValue.
     */
    public static class CustomerDetailsData
    {
        @SerializedName("customerDetailsValue")
        public String customerDetailsValue;

        @SerializedName("enabled")
        public boolean enabled;

        @SerializedName("mandatory")
        public boolean mandatory;


        /**
         * Returns null, not an empty string, when no value was ever stored.
         */
        public String getCustomerDetailsValue()
        {
            return customerDetailsValue;
        }

        public boolean isEnabled()
        {
            return enabled;
        }

        public boolean isMandatory()
        {
            return mandatory;
        }

        public void setCustomerDetailsValue(String customerDetailsValue)
        {
            this.customerDetailsValue = customerDetailsValue;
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
     * Same single-value layout, with its string under the key customerIdValue; the value is an
     * unchecked string, so any text is stored.
     */
    public static class CustomerIdData
    {
        @SerializedName("customerIdValue")
        public String customerIdValue;

        @SerializedName("enabled")
        public boolean enabled;

        @SerializedName("mandatory")
        public boolean mandatory;


        public String getCustomerIdValue()
        {
            return customerIdValue;
        }

        public boolean isEnabled()
        {
            return enabled;
        }

        public boolean isMandatory()
        {
            return mandatory;
        }

        public void setCustomerIdValue(String customerIdValue)
        {
            this.customerIdValue = customerIdValue;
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
     * Same single-value layout, with its string under the key productCodeValue.
     */
    public static class ProductCodeData
    {
        @SerializedName("productCodeValue")
        public String productCodeValue;

        @SerializedName("enabled")
        public boolean enabled;

        @SerializedName("mandatory")
        public boolean mandatory;


        public String getProductCodeValue()
        {
            return productCodeValue;
        }

        public boolean isEnabled()
        {
            return enabled;
        }

        public boolean isMandatory()
        {
            return mandatory;
        }

        public void setProductCodeValue(String productCodeValue)
        {
            this.productCodeValue = productCodeValue;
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
     * Same single-value layout, with its string under the key productDetailsValue.
     */
    public static class ProductDetailsData
    {
        @SerializedName("productDetailsValue")
        public String productDetailsValue;

        @SerializedName("enabled")
        public boolean enabled;

        @SerializedName("mandatory")
        public boolean mandatory;


        public String getProductDetailsValue()
        {
            return productDetailsValue;
        }

        public boolean isEnabled()
        {
            return enabled;
        }

        public boolean isMandatory()
        {
            return mandatory;
        }

        public void setProductDetailsValue(String productDetailsValue)
        {
            this.productDetailsValue = productDetailsValue;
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
     * Same single-value layout, with its string under the key salesStatusValue; no method limits
     * it to a fixed set of values.
     */
    public static class SalesStatusData
    {
        @SerializedName("salesStatusValue")
        public String salesStatusValue;

        @SerializedName("enabled")
        public boolean enabled;

        @SerializedName("mandatory")
        public boolean mandatory;


        public String getSalesStatusValue()
        {
            return salesStatusValue;
        }

        public boolean isEnabled()
        {
            return enabled;
        }

        public boolean isMandatory()
        {
            return mandatory;
        }

        public void setSalesStatusValue(String salesStatusValue)
        {
            this.salesStatusValue = salesStatusValue;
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
     * Combines a title string with a list of SubjectItem choices and the usual two flags.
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
         * The JSON key is subjectList while the Java field is subjectsList; Gson follows the
         * annotation, so JSON that uses the key subjectsList is ignored when parsing and this
         * field stays null.
         */
        @SerializedName("subjectList")
        public ArrayList<SubjectItem> subjectsList;


        public String getSubjectTitle()
        {
            return subjectTitle;
        }
        /**
         * Named after the Java field, not the JSON key.
         */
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
         * Replaces the list reference wholesale; the title is left as it was.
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
         * Has only the implicit no-argument constructor, so entries start with selected false and
         * a null string and are filled through the setters.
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
     * Carries a single noteValue, a title, and a list of NoteItem choices. Nothing here updates
     * noteValue when an item's selected flag changes, so the two stay in step only if callers keep
     * them so.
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

        /**
         * A null list and an empty list are different states here: the first means the key was
         * absent or never set, the second that it was set with no entries.
         */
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
        public void setNoteList(ArrayList<NoteItem> noteList)
        {
            this.noteList = noteList;
        }

        /**
         * Same shape as SubjectItem, with the string stored under the key noteStr.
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
             * Changes only this item; other items' flags and the parent's noteValue are not
             * touched.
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
