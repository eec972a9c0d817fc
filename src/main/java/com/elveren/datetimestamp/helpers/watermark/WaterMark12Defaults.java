/*
 * Assembles a fresh WaterMark12 with starting values for its subject, time, date-format, workshop,
 * expert name, agenda, location, attendance and note sections. Literal strings and string
 * resources from the given context fill the texts, and the automatic location is read from saved
 * preferences. Each call returns new objects, and the time value reflects the moment of the call.
 */
package com.elveren.datetimestamp.helpers.watermark;

import com.elveren.datetimestamp.R;
import android.content.Context;
import com.elveren.datetimestamp.models.watermark.LocationData;
import com.elveren.datetimestamp.models.watermark.WaterMark12;
import com.elveren.datetimestamp.utils.PreferenceUtility;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public final class WaterMark12Defaults {
    // Builds the default settings for the WaterMark12 template.
    public static WaterMark12 create(Context context) {
        WaterMark12 waterMark12 = new WaterMark12();
        WaterMark12.SubjectData data = new WaterMark12.SubjectData();
        data.setEnabled(true);
        data.setMandatory(true);
        // The title is Subject while the one selected item holds a different literal, Conference.
        data.setSubjectTitle("Subject");
        WaterMark12.SubjectData.SubjectItem subjectItem = new WaterMark12.SubjectData.SubjectItem();
        subjectItem.setSelected(true);
        subjectItem.setSubjectStr("Conference");
        ArrayList<WaterMark12.SubjectData.SubjectItem> subjects = new ArrayList<>();
        subjects.add(subjectItem);
        data.setSubjectsList(subjects);
        waterMark12.setSubjectData(data);
        WaterMark12.TimeFormatData timeFormatData = new WaterMark12.TimeFormatData();
        timeFormatData.setTimeFormatTitle("Time Format");
        // One clock read in 24-hour form, for example 14:05 at 2:05 PM; unlike WaterMark11 the
        // value is not upper-cased and the section is mandatory.
        String currentDate1 = new SimpleDateFormat("HH:mm").format(new Date(Calendar.getInstance().getTimeInMillis()));
        timeFormatData.setTimeFormatValue(currentDate1);
        timeFormatData.setEnabled(true);
        timeFormatData.setMandatory(true);
        waterMark12.setTimeFormatData(timeFormatData);
        WaterMark12.DateFormatData data2 = new WaterMark12.DateFormatData();
        // Builds the date-format list the same way as WaterMark11: resource array order, every
        // item unselected, and an empty list for an empty array.
        String[] dateFormatArray = context.getResources().getStringArray(R.array.datetime_format_array);
        ArrayList<DateFormatItem> dateFormatItems = new ArrayList<>();
        for (String dateFormatStr : dateFormatArray) {
            dateFormatItems.add(new DateFormatItem(dateFormatStr));
        }
        data2.setDateFormatsList(dateFormatItems);
        data2.setEnabled(true);
        data2.setMandatory(true);
        waterMark12.setDateFormatData(data2);
        WaterMark12.WorkshopData data3 = new WaterMark12.WorkshopData();
        data3.setEnabled(true);
        // Workshop is enabled but optional, with one selected item taken from a string resource.
        data3.setMandatory(false);
        data3.setWorkshopTitle("Workshop");
        WaterMark12.WorkshopData.WorkshopItem workshopItem = new WaterMark12.WorkshopData.WorkshopItem();
        workshopItem.setWorkshopStr(context.getResources().getString(R.string.workshop_default));
        workshopItem.setSelected(true);
        ArrayList<WaterMark12.WorkshopData.WorkshopItem> workshops = new ArrayList<>();
        workshops.add(workshopItem);
        data3.setWorkshopList(workshops);
        waterMark12.setWorkshopData(data3);
        WaterMark12.ExpertNameData data4 = new WaterMark12.ExpertNameData();
        // Expert name starts disabled with one item of empty text; this code sets neither that
        // item's selected flag nor the section's mandatory flag, so both keep whatever the model
        // gives them.
        data4.setEnabled(false);
        data4.setExpertNameTitle("Expert Name");
        WaterMark12.ExpertNameData.ExpertNameItem expertNameItem = new WaterMark12.ExpertNameData.ExpertNameItem();
        expertNameItem.setExpertNameStr("");
        ArrayList<WaterMark12.ExpertNameData.ExpertNameItem> expertNames = new ArrayList<>();
        expertNames.add(expertNameItem);
        data4.setExpertNameList(expertNames);
        waterMark12.setExpertNameData(data4);
        WaterMark12.AgendaData data5 = new WaterMark12.AgendaData();
        // Agenda is enabled and mandatory, with one selected item from the same resource
        // WaterMark11 uses.
        data5.setEnabled(true);
        data5.setMandatory(true);
        WaterMark12.AgendaData.AgendaItem agendaItem = new WaterMark12.AgendaData.AgendaItem();
        agendaItem.setAgendaStr(context.getResources().getString(R.string.agenda_default));
        agendaItem.setSelected(true);
        ArrayList<WaterMark12.AgendaData.AgendaItem> agendas = new ArrayList<>();
        agendas.add(agendaItem);
        data5.setAgendaList(agendas);
        waterMark12.setAgendaData(data5);
        LocationData locationData2 = new LocationData();
        locationData2.setEnabled(true);
        locationData2.setMandatory(true);
        LocationData.CustomLocationItem customLocationItem = new LocationData.CustomLocationItem();
        // Location follows the WaterMark11 setup: an empty but selected custom item plus an
        // automatic item marked true with the saved auto location.
        customLocationItem.setLocationStr("");
        customLocationItem.setSelected(true);
        ArrayList<LocationData.CustomLocationItem> locations = new ArrayList<>();
        locations.add(customLocationItem);
        locationData2.setCustomLocationItems(locations);
        locationData2.setAutomaticLocationItem(new LocationData.AutomaticLocationItem(true, PreferenceUtility.getAutoLocation(context)));
        waterMark12.setLocationData(locationData2);
        WaterMark12.AttendanceData data6 = new WaterMark12.AttendanceData();
        data6.setEnabled(true);
        data6.setMandatory(true);
        // Attendance is a single literal value with no list.
        data6.setAttendanceValue("Present");
        waterMark12.setAttendanceData(data6);
        WaterMark12.NoteData data7 = new WaterMark12.NoteData();
        // Note starts enabled here, unlike WaterMark11, and both its value and its one selected
        // item come from the same string resource.
        data7.setEnabled(true);
        data7.setNoteTitle("Note");
        data7.setNoteValue(context.getResources().getString(R.string.note_text));
        WaterMark12.NoteData.NoteItem noteItem = new WaterMark12.NoteData.NoteItem();
        noteItem.setNoteStr(context.getResources().getString(R.string.note_text));
        noteItem.setSelected(true);
        ArrayList<WaterMark12.NoteData.NoteItem> notes = new ArrayList<>();
        notes.add(noteItem);
        data7.setNoteList(notes);
        waterMark12.setNoteData(data7);
        return waterMark12;
    }
}
