/*
 * Builds a fresh watermark configuration with every section filled with starting values. It reads
 * localized text and the date-format list from app resources, and the saved automatic location
 * from preferences. The one static method creates each section object, sets its enabled and
 * mandatory flags, attaches a list of items where the section has one, and stores the section on
 * the WaterMark9 before returning it. Each call allocates new objects, so a caller can edit the
 * result without changing later defaults. The Context must be able to resolve resources, because
 * several sections read strings through it.
 */
package com.elveren.datetimestamp.helpers.watermark;

import com.elveren.datetimestamp.R;
import android.content.Context;
import com.elveren.datetimestamp.models.watermark.LocationData;
import com.elveren.datetimestamp.models.watermark.WaterMark9;
import com.elveren.datetimestamp.utils.PreferenceUtility;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public final class DefaultWatermarkFactory {
    public static WaterMark9 createDefaultWatermark(Context context) {

        WaterMark9 defaultWatermarkModel = new WaterMark9();

        // ========== LOGO DATA ==========
        WaterMark9.LogoData logoData = new WaterMark9.LogoData();

        // The logo section starts with no logo items and is switched off, so it adds nothing until
        // the user supplies logos.
        ArrayList<WaterMark9.LogoData.LogoItem> logoList = new ArrayList<>();

        logoData.setLogoList(logoList);
        logoData.setEnabled(false);
        logoData.setMandatory(false);

        defaultWatermarkModel.setLogoData(logoData);

        // ========== SUBJECT DATA ==========
        WaterMark9.SubjectData subject = new WaterMark9.SubjectData();

        // Subject, location and date format are the sections set mandatory here, and the single
        // subject item is pre-selected so a subject is chosen from the start.
        subject.setEnabled(true);
        subject.setMandatory(true);
        subject.setSubjectTitle("Subject");

        WaterMark9.SubjectData.SubjectItem subjectItem1 = new WaterMark9.SubjectData.SubjectItem();
        subjectItem1.setSubjectStr("Attendance");
        subjectItem1.setSelected(true);

        ArrayList<WaterMark9.SubjectData.SubjectItem> subjectList = new ArrayList<>();
        subjectList.add(subjectItem1);

        subject.setSubjectsList(subjectList);

        defaultWatermarkModel.setSubjectData(subject);

        // ========== NAME DATA ==========
        WaterMark9.NameData name = new WaterMark9.NameData();

        name.setEnabled(true);
        name.setMandatory(false);
        name.setNameTitle("Name");
        // The name value and its single selected item both use a dash as placeholder text until a
        // real name is entered.
        name.setNameValue("-");

        WaterMark9.NameData.NameItem nameItem = new WaterMark9.NameData.NameItem();
        nameItem.setSelected(true);
        nameItem.setNameStr("-");

        ArrayList<WaterMark9.NameData.NameItem> nameList = new ArrayList<>();
        nameList.add(nameItem);

        name.setNameList(nameList);

        defaultWatermarkModel.setNameData(name);

        // ========== DEPARTMENT DATA ==========
        WaterMark9.DepartmentData department = new WaterMark9.DepartmentData();

        department.setEnabled(true);
        department.setMandatory(false);

        WaterMark9.DepartmentData.DepartmentItem departmentItem = new WaterMark9.DepartmentData.DepartmentItem();
        // The department text comes from a string resource, so it follows the device language, and
        // the item is marked selected before it goes into the list.
        departmentItem.setDepartmentStr(context.getResources().getString(R.string.department_default));

        ArrayList<WaterMark9.DepartmentData.DepartmentItem> departmentItemArrayList = new ArrayList<>();

        departmentItem.setSelected(true);

        departmentItemArrayList.add(departmentItem);

        department.setDepartmentList(departmentItemArrayList);

        defaultWatermarkModel.setDepartmentData(department);

        // ========== TIME FORMAT DATA IN ==========
        WaterMark9.TimeFormatDataIn timeFormatIn = new WaterMark9.TimeFormatDataIn();
        timeFormatIn.setTimeFormatTitle("In Time");

        // Formats the clock time at the moment of the call with the 24-hour pattern, in the
        // default locale and time zone. For example, a call at 3:25 PM stores 15:25.
        Calendar inTime = Calendar.getInstance();//get current date time
        Date inDate = new Date(inTime.getTimeInMillis());
        timeFormatIn.setTimeFormatValue(new SimpleDateFormat("HH:mm").format(inDate).toString());

        timeFormatIn.setEnabled(true);
        timeFormatIn.setMandatory(false);

        defaultWatermarkModel.setTimeFormatDataIn(timeFormatIn);

        // ========== TIME FORMAT DATA OUT ==========
        WaterMark9.TimeFormatDataOut timeFormatOut = new WaterMark9.TimeFormatDataOut();
        timeFormatOut.setTimeFormatTitle("Out Time");

        // The out time is read separately from the in time, so if the minute rolls over between
        // the two reads, the two values differ by one minute. This section starts disabled.
        Calendar outTime = Calendar.getInstance();//get current date time
        Date outDate = new Date(outTime.getTimeInMillis());
        timeFormatOut.setTimeFormatValue(new SimpleDateFormat("HH:mm").format(outDate).toString());

        timeFormatOut.setEnabled(false);
        timeFormatOut.setMandatory(false);

        defaultWatermarkModel.setTimeFormatDataOut(timeFormatOut);

        // ========== LOCATION DATA ==========
        LocationData location = new LocationData();

        location.setEnabled(true);
        location.setMandatory(true);

        // Location starts with one selected custom item holding no text, next to an automatic item
        // filled from preferences.
        LocationData.CustomLocationItem customLocationItem = new LocationData.CustomLocationItem();
        customLocationItem.setLocationStr("");
        customLocationItem.setSelected(true);

        ArrayList<LocationData.CustomLocationItem> customLocationItemArrayList = new ArrayList<>();
        customLocationItemArrayList.add(customLocationItem);

        location.setCustomLocationItems(customLocationItemArrayList);

        // Reads the stored automatic location from preferences and wraps it in the automatic item
        // that the location section carries beside the custom list.
        String autoLocationValue = PreferenceUtility.getAutoLocation(context);
        LocationData.AutomaticLocationItem automaticLocationItem =
                new LocationData.AutomaticLocationItem(true, autoLocationValue);

        location.setAutomaticLocationItem(automaticLocationItem);

        defaultWatermarkModel.setLocationData(location);

        // ========== DATE FORMAT DATA ==========
        WaterMark9.DateFormatData dateFormatData = new WaterMark9.DateFormatData();
        // Creates one date-format item per entry of the resource array, in array order; an empty
        // array leaves the list empty.
        String[] dateFormatStrArray = context.getResources().getStringArray(R.array.datetime_format_array);
        ArrayList<DateFormatItem> dateFormatItemArrayList = new ArrayList<>();
        for (String dateFormatStr : dateFormatStrArray) {
            dateFormatItemArrayList.add(new DateFormatItem(dateFormatStr));
        }
        dateFormatData.setDateFormatsList(dateFormatItemArrayList);
        dateFormatData.setEnabled(true);
        dateFormatData.setMandatory(true);

        defaultWatermarkModel.setDateFormatData(dateFormatData);

        // ========== NOTE DATA ==========
        WaterMark9.NoteData note = new WaterMark9.NoteData();

        // The note section starts disabled, and its value and its single selected item both take
        // the same localized note text.
        note.setEnabled(false);
        note.setNoteTitle("Note");
        note.setNoteValue(context.getResources().getString(R.string.note_text));

        WaterMark9.NoteData.NoteItem noteItem = new WaterMark9.NoteData.NoteItem();
        noteItem.setNoteStr(context.getResources().getString(R.string.note_text));
        noteItem.setSelected(true);

        ArrayList<WaterMark9.NoteData.NoteItem> noteList = new ArrayList<>();
        noteList.add(noteItem);

        note.setNoteList(noteList);

        defaultWatermarkModel.setNoteData(note);

        return defaultWatermarkModel;
    }
}
