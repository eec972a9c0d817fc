package com.elveren.datetimestamp.models;

/**
 * One row of the date-format picker: the pattern it shows and applies.
 */
public class DateFormatModel {
    private String dateFormat;

    public String getDateFormat() {
        return this.dateFormat;
    }

    public void setDateFormat(String dateFormat) {
        this.dateFormat = dateFormat;
    }
}
