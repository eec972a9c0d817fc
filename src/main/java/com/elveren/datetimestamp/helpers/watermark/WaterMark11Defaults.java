/*
 * Assembles a fresh WaterMark11 with starting values for its subject, in and out time, agenda,
 * note, location, department, attendance and date-format sections, mixing literal strings with
 * text from the app's string resources. The context supplies those resources and the saved
 * automatic location, so it must be usable at call time. Each call builds new objects and lists,
 * and both time values are read from the clock during the call.
 */
package com.elveren.datetimestamp.helpers.watermark;

import com.elveren.datetimestamp.R;
import android.content.Context;
import com.elveren.datetimestamp.models.watermark.LocationData;
import com.elveren.datetimestamp.models.watermark.WaterMark11;
import com.elveren.datetimestamp.utils.PreferenceUtility;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class WaterMark11Defaults {
    // Builds the default settings for the WaterMark11 template.
    public static WaterMark11 create(Context context) {
        WaterMark11 waterMark11 = new WaterMark11();
        WaterMark11.SubjectData data = new WaterMark11.SubjectData();
        // Subject starts enabled and mandatory, with one selected item whose text equals the
        // title, so a selected value exists from the start.
        data.setEnabled(true);
        data.setMandatory(true);
        data.setSubjectTitle("Meeting");
        WaterMark11.SubjectData.SubjectItem subjectItem = new WaterMark11.SubjectData.SubjectItem();
        subjectItem.setSelected(true);
        subjectItem.setSubjectStr("Meeting");
        ArrayList<WaterMark11.SubjectData.SubjectItem> subjects = new ArrayList<>();
        subjects.add(subjectItem);
        data.setSubjectsList(subjects);
        waterMark11.setSubjectData(data);
        WaterMark11.TimeFormatDataIn timeFormatDataIn = new WaterMark11.TimeFormatDataIn();
        timeFormatDataIn.setTimeFormatTitle("In Time");
        // Reads the clock now, so the stored value is the creation time; HH gives 24-hour time, so
        // 2:05 PM becomes 14:05.
        Date date = new Date(Calendar.getInstance().getTimeInMillis());
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        String currentDate1 = sdf.format(date);
        // Upper-casing changes nothing in an HH:mm value made only of digits and a colon.
        timeFormatDataIn.setTimeFormatValue(currentDate1.toUpperCase(Locale.getDefault()));
        timeFormatDataIn.setEnabled(true);
        timeFormatDataIn.setMandatory(false);
        waterMark11.setTimeFormatDataIn(timeFormatDataIn);
        WaterMark11.TimeFormatDataOut timeFormatDataOut = new WaterMark11.TimeFormatDataOut();
        timeFormatDataOut.setTimeFormatTitle("Out Time");
        // A second, separate clock read; if a minute boundary falls between the two reads, the in
        // and out values differ by one minute.
        Date date2 = new Date(Calendar.getInstance().getTimeInMillis());
        SimpleDateFormat sdf2 = new SimpleDateFormat("HH:mm");
        timeFormatDataOut.setTimeFormatValue(sdf2.format(date2).toUpperCase(Locale.getDefault()));
        // Out time starts disabled while in time starts enabled; neither is mandatory.
        timeFormatDataOut.setEnabled(false);
        timeFormatDataOut.setMandatory(false);
        waterMark11.setTimeFormatDataOut(timeFormatDataOut);
        WaterMark11.AgendaData data2 = new WaterMark11.AgendaData();
        data2.setEnabled(true);
        data2.setMandatory(true);
        WaterMark11.AgendaData.AgendaItem agendaItem = new WaterMark11.AgendaData.AgendaItem();
        agendaItem.setSelected(true);
        agendaItem.setAgendaStr(context.getResources().getString(R.string.agenda_default));
        ArrayList<WaterMark11.AgendaData.AgendaItem> agendas = new ArrayList<>();
        agendas.add(agendaItem);
        data2.setAgendaList(agendas);
        waterMark11.setAgendaData(data2);
        WaterMark11.NoteData data3 = new WaterMark11.NoteData();
        // Note is disabled but still gets a value and one selected item, both from the same string
        // resource, so turning it on later needs no further setup.
        data3.setEnabled(false);
        data3.setNoteTitle("Note");
        data3.setNoteValue(context.getResources().getString(R.string.note_text));
        WaterMark11.NoteData.NoteItem noteItem = new WaterMark11.NoteData.NoteItem();
        noteItem.setNoteStr(context.getResources().getString(R.string.note_text));
        noteItem.setSelected(true);
        ArrayList<WaterMark11.NoteData.NoteItem> notes = new ArrayList<>();
        notes.add(noteItem);
        data3.setNoteList(notes);
        waterMark11.setNoteData(data3);
        LocationData locationData2 = new LocationData();
        locationData2.setEnabled(true);
        locationData2.setMandatory(true);
        LocationData.CustomLocationItem customLocationItem = new LocationData.CustomLocationItem();
        // The custom location text is empty yet marked selected, alongside an automatic item that
        // is also marked true.
        customLocationItem.setLocationStr("");
        customLocationItem.setSelected(true);
        ArrayList<LocationData.CustomLocationItem> locations = new ArrayList<>();
        locations.add(customLocationItem);
        locationData2.setCustomLocationItems(locations);
        // The automatic location is read from preferences once, here, when the defaults are built.
        locationData2.setAutomaticLocationItem(new LocationData.AutomaticLocationItem(true, PreferenceUtility.getAutoLocation(context)));
        waterMark11.setLocationData(locationData2);
        WaterMark11.DepartmentData data4 = new WaterMark11.DepartmentData();
        data4.setEnabled(true);
        data4.setMandatory(true);
        WaterMark11.DepartmentData.DepartmentItem departmentItem = new WaterMark11.DepartmentData.DepartmentItem();
        departmentItem.setDepartmentStr(context.getResources().getString(R.string.department_default));
        departmentItem.setSelected(true);
        ArrayList<WaterMark11.DepartmentData.DepartmentItem> departments = new ArrayList<>();
        departments.add(departmentItem);
        data4.setDepartmentList(departments);
        waterMark11.setDepartmentData(data4);
        WaterMark11.AttendanceData data5 = new WaterMark11.AttendanceData();
        data5.setEnabled(true);
        data5.setMandatory(true);
        // Attendance holds a single literal value and no item list.
        data5.setAttendanceValue("Present");
        waterMark11.setAttendanceData(data5);
        WaterMark11.DateFormatData data6 = new WaterMark11.DateFormatData();
        // One DateFormatItem per entry of the resource array, in array order; the constructor
        // marks each unselected, so after the loop no format is selected, and an empty array gives
        // an empty list.
        String[] dateFormatArray = context.getResources().getStringArray(R.array.datetime_format_array);
        ArrayList<DateFormatItem> dateFormatItems = new ArrayList<>();
        for (String dateFormatStr : dateFormatArray) {
            dateFormatItems.add(new DateFormatItem(dateFormatStr));
        }
        data6.setDateFormatsList(dateFormatItems);
        data6.setEnabled(true);
        data6.setMandatory(true);
        waterMark11.setDateFormatData(data6);
        return waterMark11;
    }
}
