/*
 * Holds a set of example field values: subject, date, time, location, area and shift, plus label
 * and value pairs for personnel, supervisor and note. The constructor fills the string fields with
 * fixed examples. The date and time are literal strings, not read from the clock, so they stay the
 * same whatever the current time.
 */
package com.elveren.datetimestamp.models;

import java.util.ArrayList;

public class TempConfig {
    public String subject;
    public String dateFormat;
    public String time;
    public String location;
    public String area;
    public String shift;
    /**
     * Personnel, supervisor and note each use two fields: the one without the Val suffix holds the
     * label text, and the Val field holds its value.
     */
    public String personnel;
    public String personnelVal;
    public String supervisor;
    public String supervisorVal;
    public String note;
    public String noteVal;
    /**
     * The constructor does not set this, so getDateFormats returns null until setDateFormats
     * stores a list by reference.
     */
    public ArrayList<DateFormatModel> dateFormats;

    public TempConfig() {
        this.subject = "Installation";
        this.dateFormat = "2021.08.25 Tuesday";
        this.time = "03:25 PM";
        this.location = "Surat";
        this.area = "Katargam";
        // Shift is kept as a string, not a number, so the example holds the text 1 and callers
        // compare it as text.
        this.shift = "1";
        this.personnel = "Personnel";
        this.personnelVal = "John Doe";
        this.supervisor = "Supervisor";
        this.supervisorVal = "";
        this.note = "Note";
        this.noteVal = "Working on site number 2";
    }

    public String getArea() {
        return area;
    }

    public String getDateFormat() {
        return dateFormat;
    }

    public ArrayList<DateFormatModel> getDateFormats() {
        return dateFormats;
    }

    public String getLocation() {
        return location;
    }

    public String getNote() {
        return note;
    }

    public String getNoteVal() {
        return noteVal;
    }

    public String getPersonnel() {
        return personnel;
    }

    public String getPersonnelVal() {
        return personnelVal;
    }

    public String getShift() {
        return shift;
    }

    public String getSubject() {
        return subject;
    }

    public String getSupervisor() {
        return supervisor;
    }

    public String getSupervisorVal() {
        return supervisorVal;
    }

    public String getTime() {
        return time;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setDateFormat(String dateFormat) {
        this.dateFormat = dateFormat;
    }

    public void setDateFormats(ArrayList<DateFormatModel> dateFormats) {
        this.dateFormats = dateFormats;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setNoteVal(String noteVal) {
        this.noteVal = noteVal;
    }

    public void setPersonnel(String personnel) {
        this.personnel = personnel;
    }

    public void setPersonnelVal(String personnelVal) {
        this.personnelVal = personnelVal;
    }

    public void setShift(String shift) {
        this.shift = shift;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setSupervisor(String supervisor) {
        this.supervisor = supervisor;
    }

    public void setSupervisorVal(String supervisorVal) {
        this.supervisorVal = supervisorVal;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
