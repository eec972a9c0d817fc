/*
 * Stores watermark settings as JSON files in the app's external files area. Each of the twelve
 * watermark types, indexed 0 to 11, gets its own config.json. writeDefaultWatermark builds a
 * preset object graph for a type, serializes it with Gson and writes it to the path from
 * getWatermarkConfigPath. loadWatermark reads the same path back into the model class chosen by
 * the same index, and saveWatermark overwrites it with an edited object. A separate
 * watermark_position.json holds one PositionSaver shared by all types. The wId passed on save must
 * match the one used on load, because only the index decides both the file and the class used to
 * parse it.
 */
package com.elveren.datetimestamp.helpers.watermark;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.elveren.datetimestamp.R;
import com.elveren.datetimestamp.models.watermark.AreaData;
import com.elveren.datetimestamp.models.watermark.LocationData;
import com.elveren.datetimestamp.models.watermark.WaterMark1;
import com.elveren.datetimestamp.models.watermark.WaterMark10;
import com.elveren.datetimestamp.models.watermark.WaterMark11;
import com.elveren.datetimestamp.models.watermark.WaterMark12;
import com.elveren.datetimestamp.models.watermark.WaterMark2;
import com.elveren.datetimestamp.models.watermark.WaterMark3;
import com.elveren.datetimestamp.models.watermark.WaterMark4;
import com.elveren.datetimestamp.models.watermark.WaterMark5;
import com.elveren.datetimestamp.models.watermark.WaterMark6;
import com.elveren.datetimestamp.models.watermark.WaterMark7;
import com.elveren.datetimestamp.models.watermark.WaterMark8;
import com.elveren.datetimestamp.models.watermark.WaterMark9;
import com.elveren.datetimestamp.utils.PreferenceUtility;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Type;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Holds only static methods and no fields, so there is no shared in-memory state. Every call
 * builds its own Gson and works on the file system directly; the on-disk JSON is the only thing
 * carried between calls.
 */
public final class JsonHelper {
    /**
     * Makes the common parent folder that holds watermark_position.json and each per-type
     * watermark_data folder. getExternalFilesDir returns null when external storage is
     * unavailable, and the getAbsolutePath call then throws.
     */
    public static void createWatermarkDir(Context context) {
        // The relative name "data/watermark", joined with the platform separator, is resolved
        // under the app-specific external files directory, so no storage permission is involved.
        String path = context.getExternalFilesDir("data" + File.separator + "watermark").getAbsolutePath();
        File file = new File(path);
        // mkdir is tried only when the folder is absent. mkdir creates just the last path segment,
        // so the parent must already exist.
        if (!file.exists() && file.mkdir()) {
            file.mkdir();
        }
    }

    /**
     * Makes the folder for one watermark type. With wId 3 the name becomes
     * data/watermark/watermark_data3, the same folder getWatermarkConfigPath resolves for that
     * index.
     */
    public static void createWatermarkDataDir(Context context, int wId) {
        // The index is added straight onto the folder name with no separator or padding. So wId 1
        // gives watermark_data1 and wId 10 gives watermark_data10, and the two never collide.
        String path = context.getExternalFilesDir("data" + File.separator + "watermark" + File.separator + "watermark_data" + wId).getAbsolutePath();
        File file = new File(path);
        if(!file.exists() && file.mkdir()) {
            file.mkdir();
        }
    }

    /**
     * Gives the absolute path of a type's JSON file without touching its contents. For wId 0 this
     * is <external files>/data/watermark/watermark_data0/config.json. Writers and readers both
     * call it, so changing the layout here moves every read and write together.
     */
    public static String getWatermarkConfigPath(Context context, int wId) {
        // Must build the same relative string as createWatermarkDataDir, or files would be written
        // to a folder that was never created for that index.
        String dataPath = context.getExternalFilesDir("data" + File.separator + "watermark" + File.separator + "watermark_data" + wId).getAbsolutePath();
        File file = new File(dataPath);
        // The file name is fixed, so each type folder holds exactly one configuration and each
        // write replaces it.
        File fileWithinMyDir = new File(file, "config.json");
        String configPath = fileWithinMyDir.getAbsolutePath();
        return configPath;
    }

    /**
     * Gives the path of the single position file. It has no wId, so one saved PositionSaver serves
     * every watermark type.
     */
    public static String getWatermarkPositionPath(Context context) {
        String dataPath = context.getExternalFilesDir("data" + File.separator + "watermark").getAbsolutePath();
        File file = new File(dataPath);
        // The position file sits beside the watermark_dataN folders rather than inside one of
        // them, which keeps it outside any single type's folder.
        File fileWithinMyDir = new File(file, "watermark_position.json");
        String configPath = fileWithinMyDir.getAbsolutePath();
        return configPath;
    }

    // Builds the default configuration of the given watermark type and writes it as JSON.
    public static void writeDefaultWatermark(Context context, int wId) {
        // A plain Gson with default settings. The same defaults are used when reading, so field
        // names in the file are the model classes' Java field names.
        Gson gson = new Gson();
        // Each case below overwrites this string. The default branch throws, so the write step
        // never runs with the empty start value.
        String strW = "";
        // The index is zero-based while the model classes are numbered from one, so case 0 builds
        // WaterMark1 and case 9 builds WaterMark10. Cases 8, 10 and 11 hand the building to
        // separate factories.
        switch (wId) {
            // WaterMark1 defaults: logo, shift, personnel and supervisor start disabled, while
            // subject, date, location, area and note start enabled.
            case 0: {
                WaterMark1 wMark = new WaterMark1();

                // The logo list starts empty and the block is off and optional, so nothing needs
                // to be chosen before use.
                WaterMark1.LogoData logoData = new WaterMark1.LogoData();
                logoData.setLogoList(new ArrayList<>());
                logoData.setEnabled(false);
                logoData.setMandatory(false);
                wMark.setLogoData(logoData);

                // Subject is enabled and mandatory. The title is the literal "Subject", not a
                // resource string, so it is not localized.
                WaterMark1.SubjectData subjectData = new WaterMark1.SubjectData();
                subjectData.setEnabled(true);
                subjectData.setMandatory(true);
                subjectData.setSubjectTitle("Subject");
                WaterMark1.SubjectData.SubjectItem item = new WaterMark1.SubjectData.SubjectItem();
                item.setSelected(true);
                item.setSubjectStr("Security Patrol");
                // Only the first subject is marked selected. The three added through the
                // two-argument constructor pass false, so exactly one of the four starts selected.
                ArrayList<WaterMark1.SubjectData.SubjectItem> items = new ArrayList<>();
                items.add(item);
                items.add(new WaterMark1.SubjectData.SubjectItem(false, "Unlock"));
                items.add(new WaterMark1.SubjectData.SubjectItem(false, "Clock In"));
                items.add(new WaterMark1.SubjectData.SubjectItem(false, "Clock Out"));
                subjectData.setSubjectsList(items);
                wMark.setSubjectData(subjectData);

                WaterMark1.DateFormatData dateData = new WaterMark1.DateFormatData();
                // The date format choices come from the datetime_format_array resource, so they
                // follow the device's resource configuration at the moment defaults are written.
                String[] dateFormats = context.getResources().getStringArray(R.array.datetime_format_array);
                ArrayList<DateFormatItem> dateFormatItemList = new ArrayList<>();
                // Each resource entry becomes one DateFormatItem, kept in array order. An empty
                // array gives an empty list rather than an error.
                for (String dateFormat: dateFormats)
                    dateFormatItemList.add(new DateFormatItem(dateFormat));
                dateData.setDateFormatsList(dateFormatItemList);
                dateData.setEnabled(true);
                dateData.setMandatory(true);
                wMark.setDateFormatData(dateData);

                LocationData.AutomaticLocationItem autoLocationItem;
                LocationData.CustomLocationItem customLocationItem;
                ArrayList<LocationData.CustomLocationItem> itemList;
                // Location is enabled and mandatory. It is seeded with one blank custom entry
                // marked selected, plus an automatic entry.
                LocationData locationData = new LocationData();
                locationData.setEnabled(true);
                locationData.setMandatory(true);
                customLocationItem = new LocationData.CustomLocationItem();
                customLocationItem.setLocationStr("");
                customLocationItem.setSelected(true);
                itemList = new ArrayList<>();
                itemList.add(customLocationItem);
                locationData.setCustomLocationItems(itemList);
                // The automatic value is read from PreferenceUtility when the defaults are built.
                // The file therefore holds a snapshot and does not follow later changes to that
                // preference.
                autoLocationItem = new LocationData.AutomaticLocationItem(true, PreferenceUtility.getAutoLocation(context));
                locationData.setAutomaticLocationItem(autoLocationItem);
                wMark.setLocationData(locationData);

                AreaData.AutomaticAreaItem automaticAreaItems;
                AreaData.CustomAreaItem customAreaItems;
                ArrayList<AreaData.CustomAreaItem> customAreaItemsList;
                // Area follows the same pattern as location: one selected blank custom area, plus
                // an automatic item seeded from the stored auto-area preference.
                AreaData areaData = new AreaData();
                areaData.setEnabled(true);
                areaData.setMandatory(true);
                customAreaItems = new AreaData.CustomAreaItem();
                customAreaItems.setAreaStr("");
                customAreaItems.setSelected(true);
                customAreaItemsList = new ArrayList<>();
                customAreaItemsList.add(customAreaItems);
                areaData.setCustomAreaItems(customAreaItemsList);
                automaticAreaItems = new AreaData.AutomaticAreaItem(true, PreferenceUtility.getAutoArea(context));
                areaData.setAutomaticAreaItems(automaticAreaItems);
                wMark.setAreaData(areaData);

                // Shift starts disabled but still carries one selected item, "general", so turning
                // it on later has a value ready.
                WaterMark1.ShiftData shiftData = new WaterMark1.ShiftData();
                shiftData.setEnabled(false);
                WaterMark1.ShiftData.ShiftItem shiftItem = new WaterMark1.ShiftData.ShiftItem();
                shiftItem.setShiftStr("general");
                shiftItem.setSelected(true);
                ArrayList<WaterMark1.ShiftData.ShiftItem> shiftItemList = new ArrayList<>();
                shiftItemList.add(shiftItem);
                shiftData.setShiftList(shiftItemList);
                wMark.setShiftData(shiftData);

                // Personnel starts disabled with one blank entry. Unlike the other lists, no
                // selected flag is set on this item, so it keeps whatever the model class defaults
                // to.
                WaterMark1.PersonnelData personnelData = new WaterMark1.PersonnelData();
                personnelData.setEnabled(false);
                personnelData.setPersonnelTitle("Personnel");
                WaterMark1.PersonnelData.PersonnelItem personnelItem = new WaterMark1.PersonnelData.PersonnelItem();
                personnelItem.setPersonnelStr("");
                ArrayList<WaterMark1.PersonnelData.PersonnelItem> personnelItems = new ArrayList<>();
                personnelItems.add(personnelItem);
                personnelData.setPersonnelList(personnelItems);
                wMark.setPersonnelData(personnelData);

                // Supervisor mirrors personnel: disabled, titled "Supervisor", with one blank item
                // and no explicit selected flag.
                WaterMark1.SupervisorData supervisorData = new WaterMark1.SupervisorData();
                supervisorData.setEnabled(false);
                supervisorData.setSupervisorTitle("Supervisor");
                WaterMark1.SupervisorData.SupervisorItem supervisorItem = new WaterMark1.SupervisorData.SupervisorItem();
                supervisorItem.setSupervisorStr("");
                ArrayList<WaterMark1.SupervisorData.SupervisorItem> supervisorItems = new ArrayList<>();
                supervisorItems.add(supervisorItem);
                supervisorData.setSupervisorList(supervisorItems);
                wMark.setSupervisorData(supervisorData);

                // The note text resource is used twice, as the block's value and as its single
                // selected item. A fresh file therefore starts with the two in agreement.
                WaterMark1.NoteData noteData = new WaterMark1.NoteData();
                noteData.setEnabled(true);
                noteData.setNoteTitle("Note");
                noteData.setNoteValue(context.getResources().getString(R.string.note_text));
                WaterMark1.NoteData.NoteItem noteItem = new WaterMark1.NoteData.NoteItem();
                noteItem.setNoteStr(context.getResources().getString(R.string.note_text));
                noteItem.setSelected(true);
                ArrayList<WaterMark1.NoteData.NoteItem> noteItems = new ArrayList<>();
                noteItems.add(noteItem);
                noteData.setNoteList(noteItems);
                wMark.setNoteData(noteData);

                // Serializes the whole nested graph at once. Any block left unset would simply be
                // missing from the JSON, and read back as null.
                strW = gson.toJson(wMark);

                break;
            }
            // WaterMark2 adds sensor-style fields (altitude, azimuth, coordinates, temperature,
            // wind, air quality, PM2.5) on top of the shared subject, date, location and area
            // blocks.
            case 1: {
                WaterMark2 wMark = new WaterMark2();

                WaterMark2.LogoData logoData = new WaterMark2.LogoData();
                logoData.setLogoList(new ArrayList<>());
                logoData.setEnabled(false);
                logoData.setMandatory(false);
                wMark.setLogoData(logoData);

                // Five subject presets, with only "Construction" selected.
                WaterMark2.SubjectData subjectData = new WaterMark2.SubjectData();
                subjectData.setEnabled(true);
                subjectData.setMandatory(true);
                subjectData.setSubjectTitle("Subject");
                WaterMark2.SubjectData.SubjectItem item = new WaterMark2.SubjectData.SubjectItem();
                item.setSelected(true);
                item.setSubjectStr("Construction");
                ArrayList<WaterMark2.SubjectData.SubjectItem> items = new ArrayList<>();
                items.add(item);
                items.add(new WaterMark2.SubjectData.SubjectItem(false, "Monitoring"));
                items.add(new WaterMark2.SubjectData.SubjectItem(false, "Installation"));
                items.add(new WaterMark2.SubjectData.SubjectItem(false, "Foundation"));
                items.add(new WaterMark2.SubjectData.SubjectItem(false, "Painting"));
                subjectData.setSubjectsList(items);
                wMark.setSubjectData(subjectData);

                WaterMark2.DateFormatData dateData = new WaterMark2.DateFormatData();
                String[] dateFormats = context.getResources().getStringArray(R.array.datetime_format_array);
                ArrayList<DateFormatItem> dateFormatItemList = new ArrayList<>();
                for (String dateFormat: dateFormats)
                    dateFormatItemList.add(new DateFormatItem(dateFormat));
                dateData.setDateFormatsList(dateFormatItemList);
                dateData.setEnabled(true);
                dateData.setMandatory(true);
                wMark.setDateFormatData(dateData);

                LocationData.AutomaticLocationItem autoLocationItem;
                LocationData.CustomLocationItem customLocationItem;
                ArrayList<LocationData.CustomLocationItem> itemList;
                LocationData locationData = new LocationData();
                locationData.setEnabled(true);
                locationData.setMandatory(true);
                customLocationItem = new LocationData.CustomLocationItem();
                customLocationItem.setLocationStr("");
                customLocationItem.setSelected(true);
                itemList = new ArrayList<>();
                itemList.add(customLocationItem);
                locationData.setCustomLocationItems(itemList);
                autoLocationItem = new LocationData.AutomaticLocationItem(true, PreferenceUtility.getAutoLocation(context));
                locationData.setAutomaticLocationItem(autoLocationItem);
                wMark.setLocationData(locationData);

                AreaData.AutomaticAreaItem automaticAreaItems;
                AreaData.CustomAreaItem customAreaItems;
                ArrayList<AreaData.CustomAreaItem> customAreaItemsList;
                AreaData areaData = new AreaData();
                areaData.setEnabled(true);
                areaData.setMandatory(true);
                customAreaItems = new AreaData.CustomAreaItem();
                customAreaItems.setAreaStr("");
                customAreaItems.setSelected(true);
                customAreaItemsList = new ArrayList<>();
                customAreaItemsList.add(customAreaItems);
                areaData.setCustomAreaItems(customAreaItemsList);
                automaticAreaItems = new AreaData.AutomaticAreaItem(true, PreferenceUtility.getAutoArea(context));
                areaData.setAutomaticAreaItems(automaticAreaItems);
                wMark.setAreaData(areaData);

                // A dash is the placeholder text for each reading until a real value replaces it.
                WaterMark2.AltitudeData altitudeData = new WaterMark2.AltitudeData();
                altitudeData.setAltitudeStr("-");
                altitudeData.setEnabled(true);
                wMark.setAltitudeData(altitudeData);

                WaterMark2.AzimuthData azimuthData = new WaterMark2.AzimuthData();
                azimuthData.setAzimuthStr("-");
                azimuthData.setEnabled(true);
                wMark.setAzimuthData(azimuthData);

                // Coordinates and air quality start disabled in this layout. The other sensor
                // fields start enabled.
                WaterMark2.CoordinatesData coordinatesData = new WaterMark2.CoordinatesData();
                coordinatesData.setCoordinatesStr("-");
                coordinatesData.setEnabled(false);
                wMark.setCoordinatesData(coordinatesData);

                WaterMark2.TempData tempData = new WaterMark2.TempData();
                tempData.setTempStr("-");
                tempData.setEnabled(true);
                wMark.setTempData(tempData);

                WaterMark2.WindData windData = new WaterMark2.WindData();
                windData.setWindStr("-");
                windData.setEnabled(true);
                wMark.setWindData(windData);

                WaterMark2.AirQData airQData = new WaterMark2.AirQData();
                airQData.setAirQStr("-");
                airQData.setEnabled(false);
                wMark.setAirQData(airQData);

                WaterMark2.PM25Data pm25Data = new WaterMark2.PM25Data();
                pm25Data.setPm25Str("-");
                pm25Data.setEnabled(true);
                wMark.setPm25Data(pm25Data);

                // Contractor, supervisor and worker share one shape: disabled, with an empty value
                // and a single blank item that is marked selected.
                WaterMark2.ContactorData contactorData = new WaterMark2.ContactorData();
                contactorData.setEnabled(false);
                contactorData.setContactorTitle("Contractor");
                contactorData.setContactorValue("");
                WaterMark2.ContactorData.ContactorItem contactorItem = new WaterMark2.ContactorData.ContactorItem();
                contactorItem.setSelected(true);
                contactorItem.setContactorStr("");
                ArrayList<WaterMark2.ContactorData.ContactorItem> contactorItems = new ArrayList<>();
                contactorItems.add(contactorItem);
                contactorData.setContactorList(contactorItems);
                wMark.setContactorData(contactorData);

                WaterMark2.SupervisorData supervisorData = new WaterMark2.SupervisorData();
                supervisorData.setEnabled(false);
                supervisorData.setSupervisorTitle("Supervisor");
                supervisorData.setSupervisorValue("");
                WaterMark2.SupervisorData.SupervisorItem supervisorItem = new WaterMark2.SupervisorData.SupervisorItem();
                supervisorItem.setSelected(true);
                supervisorItem.setSupervisorStr("");
                ArrayList<WaterMark2.SupervisorData.SupervisorItem> supervisorItems = new ArrayList<>();
                supervisorItems.add(supervisorItem);
                supervisorData.setSupervisorList(supervisorItems);
                wMark.setSupervisorData(supervisorData);

                WaterMark2.WorkerData workerData = new WaterMark2.WorkerData();
                workerData.setEnabled(false);
                workerData.setWorkerTitle("Worker");
                workerData.setWorkerValue("");
                WaterMark2.WorkerData.WorkerItem workerItem = new WaterMark2.WorkerData.WorkerItem();
                workerItem.setSelected(true);
                workerItem.setWorkerStr("");
                ArrayList<WaterMark2.WorkerData.WorkerItem> workerItems = new ArrayList<>();
                workerItems.add(workerItem);
                workerData.setWorkerList(workerItems);
                wMark.setWorkerData(workerData);

                // The note block is enabled here, with value and item both set from the note_text
                // resource.
                WaterMark2.NoteData noteData = new WaterMark2.NoteData();
                noteData.setEnabled(true);
                noteData.setNoteTitle("Note");
                noteData.setNoteValue(context.getResources().getString(R.string.note_text));
                WaterMark2.NoteData.NoteItem noteItem = new WaterMark2.NoteData.NoteItem();
                noteItem.setNoteStr(context.getResources().getString(R.string.note_text));
                noteItem.setSelected(true);
                ArrayList<WaterMark2.NoteData.NoteItem> noteItems = new ArrayList<>();
                noteItems.add(noteItem);
                noteData.setNoteList(noteItems);
                wMark.setNoteData(noteData);

                strW = gson.toJson(wMark);

                break;
            }
            // WaterMark3 has no logo or subject block. It is built around location, azimuth, a
            // location code, area, date, altitude, coordinates and a note.
            case 2: {
                WaterMark3 wMark = new WaterMark3();

                LocationData.AutomaticLocationItem autoLocationItem;
                LocationData.CustomLocationItem customLocationItem;
                ArrayList<LocationData.CustomLocationItem> itemList;
                LocationData locationData = new LocationData();
                locationData.setEnabled(true);
                locationData.setMandatory(true);
                customLocationItem = new LocationData.CustomLocationItem();
                customLocationItem.setLocationStr("");
                customLocationItem.setSelected(true);
                itemList = new ArrayList<>();
                itemList.add(customLocationItem);
                locationData.setCustomLocationItems(itemList);
                autoLocationItem = new LocationData.AutomaticLocationItem(true, PreferenceUtility.getAutoLocation(context));
                locationData.setAutomaticLocationItem(autoLocationItem);
                wMark.setLocationData(locationData);

                WaterMark3.AzimuthData azimuthData = new WaterMark3.AzimuthData();
                azimuthData.setAzimuthStr("-");
                azimuthData.setEnabled(true);
                wMark.setAzimuthData(azimuthData);

                // The location code block starts with one blank code item and no recent codes.
                WaterMark3.LocationCodeData locationCodeData = new WaterMark3.LocationCodeData();
                locationCodeData.setEnabled(true);
                locationCodeData.setMandatory(true);
                locationCodeData.setMandatory(true);
                ArrayList<WaterMark3.LocationCodeData.LocationCodeItem> locationCodeItems = new ArrayList<>();
                WaterMark3.LocationCodeData.LocationCodeItem locationCodeItem = new WaterMark3.LocationCodeData.LocationCodeItem();
                locationCodeItem.setCodeStr("");
                locationCodeItems.add(locationCodeItem);
                locationCodeData.setCodeItems(locationCodeItems);
                // The recent-code list starts empty rather than null, so code reading it after a
                // fresh write can iterate without a null check.
                locationCodeData.setRecentCodeItems(new ArrayList<>());
                wMark.setLocationCodeData(locationCodeData);

                AreaData.AutomaticAreaItem automaticAreaItems;
                AreaData.CustomAreaItem customAreaItems;
                ArrayList<AreaData.CustomAreaItem> customAreaItemsList;
                AreaData areaData = new AreaData();
                areaData.setEnabled(true);
                areaData.setMandatory(true);
                customAreaItems = new AreaData.CustomAreaItem();
                customAreaItems.setAreaStr("");
                customAreaItems.setSelected(true);
                customAreaItemsList = new ArrayList<>();
                customAreaItemsList.add(customAreaItems);
                areaData.setCustomAreaItems(customAreaItemsList);
                automaticAreaItems = new AreaData.AutomaticAreaItem(true, PreferenceUtility.getAutoArea(context));
                areaData.setAutomaticAreaItems(automaticAreaItems);
                wMark.setAreaData(areaData);

                // Same resource-driven date format list as the other types, here named
                // dateFormatData.
                WaterMark3.DateFormatData dateFormatData = new WaterMark3.DateFormatData();
                String[] dateFormats = context.getResources().getStringArray(R.array.datetime_format_array);
                ArrayList<DateFormatItem> dateFormatItemList = new ArrayList<>();
                for (String format: dateFormats)
                    dateFormatItemList.add(new DateFormatItem(format));
                dateFormatData.setDateFormatsList(dateFormatItemList);
                dateFormatData.setEnabled(true);
                dateFormatData.setMandatory(true);
                wMark.setDateFormatData(dateFormatData);

                WaterMark3.AltitudeData altitudeData = new WaterMark3.AltitudeData();
                altitudeData.setAltitudeStr("-");
                altitudeData.setEnabled(true);
                wMark.setAltitudeData(altitudeData);

                // Coordinates start enabled in this layout, unlike WaterMark2 where they start
                // off.
                WaterMark3.CoordinatesData coordinatesData = new WaterMark3.CoordinatesData();
                coordinatesData.setCoordinatesStr("-");
                coordinatesData.setEnabled(true);
                wMark.setCoordinatesData(coordinatesData);

                WaterMark3.NoteData noteData = new WaterMark3.NoteData();
                noteData.setEnabled(true);
                noteData.setNoteTitle("Note");
                noteData.setNoteValue(context.getResources().getString(R.string.note_text));
                WaterMark3.NoteData.NoteItem noteItem = new WaterMark3.NoteData.NoteItem();
                noteItem.setNoteStr(context.getResources().getString(R.string.note_text));
                noteItem.setSelected(true);
                ArrayList<WaterMark3.NoteData.NoteItem> noteItems = new ArrayList<>();
                noteItems.add(noteItem);
                noteData.setNoteList(noteItems);
                wMark.setNoteData(noteData);

                strW = gson.toJson(wMark);

                break;
            }
            // WaterMark4 is a project-style layout with a subject, location, area, date, a day
            // count, a note and three free-form custom blocks.
            case 3: {
                WaterMark4 wMark = new WaterMark4();

                WaterMark4.LogoData logoData = new WaterMark4.LogoData();
                logoData.setLogoList(new ArrayList<>());
                logoData.setEnabled(false);
                logoData.setMandatory(false);
                wMark.setLogoData(logoData);

                WaterMark4.SubjectData subjectData = new WaterMark4.SubjectData();
                subjectData.setEnabled(true);
                subjectData.setMandatory(true);
                // The subject title comes from the project_name resource instead of a literal, and
                // only one preset, "Engineering", is given.
                subjectData.setSubjectTitle(context.getResources().getString(R.string.project_name));
                WaterMark4.SubjectData.SubjectItem item = new WaterMark4.SubjectData.SubjectItem();
                item.setSelected(true);
                item.setSubjectStr("Engineering");
                ArrayList<WaterMark4.SubjectData.SubjectItem> items = new ArrayList<>();
                items.add(item);
                subjectData.setSubjectsList(items);
                wMark.setSubjectData(subjectData);


                LocationData.AutomaticLocationItem autoLocationItem;
                LocationData.CustomLocationItem customLocationItem;
                ArrayList<LocationData.CustomLocationItem> itemList;
                LocationData locationData = new LocationData();
                locationData.setEnabled(true);
                locationData.setMandatory(true);
                customLocationItem = new LocationData.CustomLocationItem();
                customLocationItem.setLocationStr("");
                customLocationItem.setSelected(true);
                itemList = new ArrayList<>();
                itemList.add(customLocationItem);
                locationData.setCustomLocationItems(itemList);
                autoLocationItem = new LocationData.AutomaticLocationItem(true, PreferenceUtility.getAutoLocation(context));
                locationData.setAutomaticLocationItem(autoLocationItem);
                wMark.setLocationData(locationData);

                AreaData.AutomaticAreaItem automaticAreaItems;
                AreaData.CustomAreaItem customAreaItems;
                ArrayList<AreaData.CustomAreaItem> customAreaItemsList;
                AreaData areaData = new AreaData();
                areaData.setEnabled(true);
                areaData.setMandatory(true);
                customAreaItems = new AreaData.CustomAreaItem();
                customAreaItems.setAreaStr("");
                customAreaItems.setSelected(true);
                customAreaItemsList = new ArrayList<>();
                customAreaItemsList.add(customAreaItems);
                areaData.setCustomAreaItems(customAreaItemsList);
                automaticAreaItems = new AreaData.AutomaticAreaItem(true, PreferenceUtility.getAutoArea(context));
                areaData.setAutomaticAreaItems(automaticAreaItems);
                wMark.setAreaData(areaData);

                WaterMark4.DateFormatData dateData = new WaterMark4.DateFormatData();
                String[] dateFormats = context.getResources().getStringArray(R.array.datetime_format_array);
                ArrayList<DateFormatItem> dateFormatItemList = new ArrayList<>();
                for (String dateFormat: dateFormats)
                    dateFormatItemList.add(new DateFormatItem(dateFormat));
                dateData.setDateFormatsList(dateFormatItemList);
                dateData.setEnabled(true);
                dateData.setMandatory(true);
                wMark.setDateFormatData(dateData);

                // The day count is stored as the string "21", not a number, and the block starts
                // disabled.
                WaterMark4.DaysData daysData = new WaterMark4.DaysData();
                daysData.setDaysStr("21");
                daysData.setEnabled(false);
                wMark.setDaysData(daysData);

                WaterMark4.NoteData noteData = new WaterMark4.NoteData();
                noteData.setEnabled(true);
                noteData.setNoteTitle("Note");
                noteData.setNoteValue(context.getResources().getString(R.string.note_text));
                WaterMark4.NoteData.NoteItem noteItem = new WaterMark4.NoteData.NoteItem();
                noteItem.setNoteStr(context.getResources().getString(R.string.note_text));
                noteItem.setSelected(true);
                ArrayList<WaterMark4.NoteData.NoteItem> noteItems = new ArrayList<>();
                noteItems.add(noteItem);
                noteData.setNoteList(noteItems);
                wMark.setNoteData(noteData);

                // Custom1 to Custom3 all start disabled. Each holds one selected item seeded with
                // the note text, and each has a literal title a user can later rename.
                WaterMark4.CustomData1 customData1 = new WaterMark4.CustomData1();
                customData1.setEnabled(false);
                customData1.setCustomTitle("Custom1");
                WaterMark4.CustomData1.CustomItem customItem = new WaterMark4.CustomData1.CustomItem();
                customItem.setCustomStr(context.getResources().getString(R.string.note_text));
                customItem.setSelected(true);
                ArrayList<WaterMark4.CustomData1.CustomItem> customItems = new ArrayList<>();
                customItems.add(customItem);
                customData1.setCustomList(customItems);
                wMark.setCustomData1(customData1);

                // CustomData2 and CustomData3 are separate nested types, so each needs its own
                // item class even though the setup is identical.
                WaterMark4.CustomData2 customData2 = new WaterMark4.CustomData2();
                customData2.setEnabled(false);
                customData2.setCustomTitle("Custom2");
                WaterMark4.CustomData2.CustomItem customItem2 = new WaterMark4.CustomData2.CustomItem();
                customItem2.setCustomStr(context.getResources().getString(R.string.note_text));
                customItem2.setSelected(true);
                ArrayList<WaterMark4.CustomData2.CustomItem> customItems2 = new ArrayList<>();
                customItems2.add(customItem2);
                customData2.setCustomList(customItems2);
                wMark.setCustomData2(customData2);

                WaterMark4.CustomData3 customData3 = new WaterMark4.CustomData3();
                customData3.setEnabled(false);
                customData3.setCustomTitle("Custom3");
                WaterMark4.CustomData3.CustomItem customItem3 = new WaterMark4.CustomData3.CustomItem();
                customItem3.setCustomStr(context.getResources().getString(R.string.note_text));
                customItem3.setSelected(true);
                ArrayList<WaterMark4.CustomData3.CustomItem> customItems3 = new ArrayList<>();
                customItems3.add(customItem3);
                customData3.setCustomList(customItems3);
                wMark.setCustomData3(customData3);

                strW = gson.toJson(wMark);

                break;
            }
            // WaterMark5 has no logo. It is the only preset that adds a time format block.
            // Personnel starts enabled here, and the note starts disabled.
            case 4: {
                WaterMark5 wMark = new WaterMark5();

                WaterMark5.SubjectData subjectData = new WaterMark5.SubjectData();
                subjectData.setEnabled(true);
                subjectData.setMandatory(true);
                subjectData.setSubjectTitle("Subject");
                WaterMark5.SubjectData.SubjectItem item = new WaterMark5.SubjectData.SubjectItem();
                item.setSelected(true);
                // Four subjects with "Clock In" selected first.
                item.setSubjectStr("Clock In");
                ArrayList<WaterMark5.SubjectData.SubjectItem> items = new ArrayList<>();
                items.add(item);
                items.add(new WaterMark5.SubjectData.SubjectItem(false, "Repair"));
                items.add(new WaterMark5.SubjectData.SubjectItem(false, "Disinfection"));
                items.add(new WaterMark5.SubjectData.SubjectItem(false, "Clock Out"));
                subjectData.setSubjectsList(items);
                wMark.setSubjectData(subjectData);

                WaterMark5.DateFormatData dateData = new WaterMark5.DateFormatData();
                String[] dateFormats = context.getResources().getStringArray(R.array.datetime_format_array);
                ArrayList<DateFormatItem> dateFormatItemList = new ArrayList<>();
                for (String dateFormat: dateFormats)
                    dateFormatItemList.add(new DateFormatItem(dateFormat));
                dateData.setDateFormatsList(dateFormatItemList);
                dateData.setEnabled(true);
                dateData.setMandatory(true);
                wMark.setDateFormatData(dateData);

                WaterMark5.TimeFormatData timeData = new WaterMark5.TimeFormatData();
                timeData.setTimeFormatTitle("Time Format");
                // The time format value is the current wall-clock time when defaults are written.
                // At 14:05 local time the stored value is "14:05".
                Calendar currentCal = Calendar.getInstance();
                Date currentDate = new Date(currentCal.getTimeInMillis());
                // "HH" is the 24-hour field, so afternoon times never carry an AM/PM marker. The
                // formatter uses the device's default locale and time zone.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
                String strCurrentTime = simpleDateFormat.format(currentDate);
                timeData.setTimeFormatValue(strCurrentTime);
                timeData.setEnabled(true);
                timeData.setMandatory(true);
                wMark.setTimeFormatData(timeData);

                LocationData.AutomaticLocationItem autoLocationItem;
                LocationData.CustomLocationItem customLocationItem;
                ArrayList<LocationData.CustomLocationItem> itemList;
                LocationData locationData = new LocationData();
                locationData.setEnabled(true);
                locationData.setMandatory(true);
                customLocationItem = new LocationData.CustomLocationItem();
                customLocationItem.setLocationStr("");
                customLocationItem.setSelected(true);
                itemList = new ArrayList<>();
                itemList.add(customLocationItem);
                locationData.setCustomLocationItems(itemList);
                autoLocationItem = new LocationData.AutomaticLocationItem(true, PreferenceUtility.getAutoLocation(context));
                locationData.setAutomaticLocationItem(autoLocationItem);
                wMark.setLocationData(locationData);

                AreaData.AutomaticAreaItem automaticAreaItems;
                AreaData.CustomAreaItem customAreaItems;
                ArrayList<AreaData.CustomAreaItem> customAreaItemsList;
                AreaData areaData = new AreaData();
                areaData.setEnabled(true);
                areaData.setMandatory(true);
                customAreaItems = new AreaData.CustomAreaItem();
                customAreaItems.setAreaStr("");
                customAreaItems.setSelected(true);
                customAreaItemsList = new ArrayList<>();
                customAreaItemsList.add(customAreaItems);
                areaData.setCustomAreaItems(customAreaItemsList);
                automaticAreaItems = new AreaData.AutomaticAreaItem(true, PreferenceUtility.getAutoArea(context));
                areaData.setAutomaticAreaItems(automaticAreaItems);
                wMark.setAreaData(areaData);

                // Personnel is enabled in this layout with an empty value and one blank item, so
                // the block shows before anyone fills it in.
                WaterMark5.PersonnelData personnelData = new WaterMark5.PersonnelData();
                personnelData.setEnabled(true);
                personnelData.setPersonnelTitle("Personnel");
                personnelData.setPersonnelValue("");
                WaterMark5.PersonnelData.PersonnelItem personnelItem = new WaterMark5.PersonnelData.PersonnelItem();
                personnelItem.setPersonnelStr("");
                ArrayList<WaterMark5.PersonnelData.PersonnelItem> personnelItems = new ArrayList<>();
                personnelItems.add(personnelItem);
                personnelData.setPersonnelList(personnelItems);
                wMark.setPersonnelData(personnelData);

                WaterMark5.SupervisorData supervisorData = new WaterMark5.SupervisorData();
                supervisorData.setEnabled(false);
                supervisorData.setSupervisorTitle("Supervisor");
                supervisorData.setSupervisorValue("");
                WaterMark5.SupervisorData.SupervisorItem supervisorItem = new WaterMark5.SupervisorData.SupervisorItem();
                supervisorItem.setSupervisorStr("");
                ArrayList<WaterMark5.SupervisorData.SupervisorItem> supervisorItems = new ArrayList<>();
                supervisorItems.add(supervisorItem);
                supervisorData.setSupervisorList(supervisorItems);
                wMark.setSupervisorData(supervisorData);

                // The note is built fully but left disabled, so it can be switched on with its
                // text already in place.
                WaterMark5.NoteData noteData = new WaterMark5.NoteData();
                noteData.setEnabled(false);
                noteData.setNoteTitle("Note");
                noteData.setNoteValue(context.getResources().getString(R.string.note_text));
                WaterMark5.NoteData.NoteItem noteItem = new WaterMark5.NoteData.NoteItem();
                noteItem.setNoteStr(context.getResources().getString(R.string.note_text));
                noteItem.setSelected(true);
                ArrayList<WaterMark5.NoteData.NoteItem> noteItems = new ArrayList<>();
                noteItems.add(noteItem);
                noteData.setNoteList(noteItems);
                wMark.setNoteData(noteData);

                strW = gson.toJson(wMark);

                break;
            }
            // WaterMark6 is the only preset whose logo block starts enabled, though not mandatory.
            // It adds name and item-count blocks.
            case 5: {
                WaterMark6 wMark = new WaterMark6();

                WaterMark6.LogoData logoData = new WaterMark6.LogoData();
                logoData.setLogoList(new ArrayList<>());
                logoData.setEnabled(true);
                logoData.setMandatory(false);
                wMark.setLogoData(logoData);

                WaterMark6.SubjectData subjectData = new WaterMark6.SubjectData();
                subjectData.setEnabled(true);
                subjectData.setMandatory(true);
                subjectData.setSubjectTitle("Subject");
                WaterMark6.SubjectData.SubjectItem item = new WaterMark6.SubjectData.SubjectItem();
                item.setSelected(true);
                // Six delivery-style subjects, with the first one selected.
                item.setSubjectStr("Food Delivery");
                ArrayList<WaterMark6.SubjectData.SubjectItem> items = new ArrayList<>();
                items.add(item);
                items.add(new WaterMark6.SubjectData.SubjectItem(false, "Grocery Delivery"));
                items.add(new WaterMark6.SubjectData.SubjectItem(false, "Corporate Errands"));
                items.add(new WaterMark6.SubjectData.SubjectItem(false, "Personal Errands"));
                items.add(new WaterMark6.SubjectData.SubjectItem(false, "Pick up service"));
                items.add(new WaterMark6.SubjectData.SubjectItem(false, "Drop-offs"));
                subjectData.setSubjectsList(items);
                wMark.setSubjectData(subjectData);

                WaterMark6.DateFormatData dateData = new WaterMark6.DateFormatData();
                String[] dateFormats = context.getResources().getStringArray(R.array.datetime_format_array);
                ArrayList<DateFormatItem> dateFormatItemList = new ArrayList<>();
                for (String dateFormat: dateFormats)
                    dateFormatItemList.add(new DateFormatItem(dateFormat));
                dateData.setDateFormatsList(dateFormatItemList);
                dateData.setEnabled(true);
                dateData.setMandatory(true);
                wMark.setDateFormatData(dateData);


                LocationData.AutomaticLocationItem autoLocationItem;
                LocationData.CustomLocationItem customLocationItem;
                ArrayList<LocationData.CustomLocationItem> itemList;
                LocationData locationData = new LocationData();
                locationData.setEnabled(true);
                locationData.setMandatory(true);
                customLocationItem = new LocationData.CustomLocationItem();
                customLocationItem.setLocationStr("");
                customLocationItem.setSelected(true);
                itemList = new ArrayList<>();
                itemList.add(customLocationItem);
                locationData.setCustomLocationItems(itemList);
                autoLocationItem = new LocationData.AutomaticLocationItem(true, PreferenceUtility.getAutoLocation(context));
                locationData.setAutomaticLocationItem(autoLocationItem);
                wMark.setLocationData(locationData);

                AreaData.AutomaticAreaItem automaticAreaItems;
                AreaData.CustomAreaItem customAreaItems;
                ArrayList<AreaData.CustomAreaItem> customAreaItemsList;
                AreaData areaData = new AreaData();
                areaData.setEnabled(true);
                areaData.setMandatory(true);
                customAreaItems = new AreaData.CustomAreaItem();
                customAreaItems.setAreaStr("");
                customAreaItems.setSelected(true);
                customAreaItemsList = new ArrayList<>();
                customAreaItemsList.add(customAreaItems);
                areaData.setCustomAreaItems(customAreaItemsList);
                automaticAreaItems = new AreaData.AutomaticAreaItem(true, PreferenceUtility.getAutoArea(context));
                areaData.setAutomaticAreaItems(automaticAreaItems);
                wMark.setAreaData(areaData);

                // The name defaults to the name_default resource and is both enabled and
                // mandatory.
                WaterMark6.NameData nameData = new WaterMark6.NameData();
                nameData.setEnabled(true);
                nameData.setMandatory(true);
                nameData.setNameTitle("Name");
                ArrayList<WaterMark6.NameData.NameItem> nameItems = new ArrayList<>();
                WaterMark6.NameData.NameItem nameItem = new WaterMark6.NameData.NameItem();
                nameItem.setNameStr(context.getResources().getString(R.string.name_default));
                nameItem.setSelected(true);
                nameItems.add(nameItem);
                nameData.setNameList(nameItems);
                wMark.setNameData(nameData);

                // The item count is kept as the string "2", so readers must parse it themselves if
                // they need a number.
                WaterMark6.ItemsData itemsData = new WaterMark6.ItemsData();
                itemsData.setItemsTitle("Number of items Count");
                itemsData.setItemsValue("2");
                itemsData.setEnabled(true);
                itemsData.setMandatory(true);
                wMark.setItemsData(itemsData);

                WaterMark6.NoteData noteData = new WaterMark6.NoteData();
                noteData.setEnabled(false);
                noteData.setNoteTitle("Note");
                noteData.setNoteValue(context.getResources().getString(R.string.note_text));
                WaterMark6.NoteData.NoteItem noteItem = new WaterMark6.NoteData.NoteItem();
                noteItem.setNoteStr(context.getResources().getString(R.string.note_text));
                noteItem.setSelected(true);
                ArrayList<WaterMark6.NoteData.NoteItem> noteItems = new ArrayList<>();
                noteItems.add(noteItem);
                noteData.setNoteList(noteItems);
                wMark.setNoteData(noteData);

                strW = gson.toJson(wMark);

                break;
            }
            // WaterMark7 is a transport layout with company name, transport mode, vehicle name and
            // number, goods details and transport status. It has no area block.
            case 6: {
                WaterMark7 wMark = new WaterMark7();

                WaterMark7.LogoData logoData = new WaterMark7.LogoData();
                logoData.setLogoList(new ArrayList<>());
                logoData.setEnabled(false);
                logoData.setMandatory(false);
                wMark.setLogoData(logoData);

                WaterMark7.SubjectData subjectData = new WaterMark7.SubjectData();
                subjectData.setEnabled(true);
                subjectData.setMandatory(true);
                subjectData.setSubjectTitle("Subject");
                WaterMark7.SubjectData.SubjectItem item = new WaterMark7.SubjectData.SubjectItem();
                item.setSelected(true);
                item.setSubjectStr("Transport");
                ArrayList<WaterMark7.SubjectData.SubjectItem> items = new ArrayList<>();
                items.add(item);
                items.add(new WaterMark7.SubjectData.SubjectItem(false, "Meeting"));
                items.add(new WaterMark7.SubjectData.SubjectItem(false, "School"));
                items.add(new WaterMark7.SubjectData.SubjectItem(false, "Office"));
                subjectData.setSubjectsList(items);
                wMark.setSubjectData(subjectData);


                WaterMark7.CompanyNameData companyNameData = new WaterMark7.CompanyNameData();
                companyNameData.setCompanyNameTitle("Company Name");
                companyNameData.setEnabled(true);
                companyNameData.setMandatory(true);
                WaterMark7.CompanyNameData.CompanyNameItem companyNameItem = new WaterMark7.CompanyNameData.CompanyNameItem();
                // The company name is seeded from the company_name_default resource.
                companyNameItem.setNameStr(context.getResources().getString(R.string.company_name_default));
                companyNameItem.setSelected(true);
                ArrayList<WaterMark7.CompanyNameData.CompanyNameItem> companyNameItems = new ArrayList<>();
                companyNameItems.add(companyNameItem);
                companyNameData.setCompanyNameList(companyNameItems);
                wMark.setCompanyNameData(companyNameData);

                WaterMark7.TransportModeData transportModeData = new WaterMark7.TransportModeData();
                transportModeData.setEnabled(true);
                transportModeData.setMandatory(true);
                transportModeData.setTransportModeTitle("Transport Mode");
                WaterMark7.TransportModeData.TransportModeItem transportModeItem = new WaterMark7.TransportModeData.TransportModeItem();
                // The selected transport mode comes from a resource. The four alternatives after
                // it are fixed English literals marked unselected.
                transportModeItem.setModeStr(context.getResources().getString(R.string.transport_mode_default));
                transportModeItem.setSelected(true);
                ArrayList<WaterMark7.TransportModeData.TransportModeItem> transportModeItems = new ArrayList<>();
                transportModeItems.add(transportModeItem);
                transportModeItems.add(new WaterMark7.TransportModeData.TransportModeItem(false, "Water"));
                transportModeItems.add(new WaterMark7.TransportModeData.TransportModeItem(false, "Road"));
                transportModeItems.add(new WaterMark7.TransportModeData.TransportModeItem(false, "Air"));
                transportModeItems.add(new WaterMark7.TransportModeData.TransportModeItem(false, "Pipeline"));
                transportModeData.setTransportModeList(transportModeItems);
                wMark.setTransportModeData(transportModeData);

                // The vehicle name is seeded from a resource, with one selected item.
                WaterMark7.VehicleNameData vehicleNameData = new WaterMark7.VehicleNameData();
                vehicleNameData.setVehicleNameTitle("Vehicle Name");
                vehicleNameData.setEnabled(true);
                vehicleNameData.setMandatory(true);
                WaterMark7.VehicleNameData.VehicleNameItem vehicleNameItem = new WaterMark7.VehicleNameData.VehicleNameItem();
                vehicleNameItem.setNameStr(context.getResources().getString(R.string.vehicle_name_default));
                vehicleNameItem.setSelected(true);
                ArrayList<WaterMark7.VehicleNameData.VehicleNameItem> vehicleNameItems = new ArrayList<>();
                vehicleNameItems.add(vehicleNameItem);
                vehicleNameData.setVehicleNameList(vehicleNameItems);
                wMark.setVehicleNameData(vehicleNameData);

                LocationData.AutomaticLocationItem autoLocationItem;
                LocationData.CustomLocationItem customLocationItem;
                ArrayList<LocationData.CustomLocationItem> itemList;
                LocationData locationData = new LocationData();
                locationData.setEnabled(true);
                locationData.setMandatory(true);
                customLocationItem = new LocationData.CustomLocationItem();
                customLocationItem.setLocationStr("");
                customLocationItem.setSelected(true);
                itemList = new ArrayList<>();
                itemList.add(customLocationItem);
                locationData.setCustomLocationItems(itemList);
                autoLocationItem = new LocationData.AutomaticLocationItem(true, PreferenceUtility.getAutoLocation(context));
                locationData.setAutomaticLocationItem(autoLocationItem);
                wMark.setLocationData(locationData);

                WaterMark7.VehicleNoData vehicleNoData = new WaterMark7.VehicleNoData();
                vehicleNoData.setVehicleNoTitle("Vehicle No.");
                // The vehicle number is a fixed sample string, enabled and mandatory.
                vehicleNoData.setVehicleNoValue("Train No. 003310");
                vehicleNoData.setEnabled(true);
                vehicleNoData.setMandatory(true);
                wMark.setVehicleNoData(vehicleNoData);

                WaterMark7.GoodsDetailsData goodsDetailsData = new WaterMark7.GoodsDetailsData();
                goodsDetailsData.setGoodsDetailsTitle("Goods details");
                goodsDetailsData.setGoodsDetailsValue("Electronics");
                // Enabled and mandatory are separate flags. Goods details and transport status
                // start hidden but still marked mandatory.
                goodsDetailsData.setEnabled(false);
                goodsDetailsData.setMandatory(true);
                wMark.setGoodsDetailsData(goodsDetailsData);

                WaterMark7.TransportStatusData transportStatusData = new WaterMark7.TransportStatusData();
                transportStatusData.setTransportStatusTitle("Transport Status");
                transportStatusData.setTransportStatusValue("On Time");
                transportStatusData.setEnabled(false);
                transportStatusData.setMandatory(true);
                wMark.setTransportStatusData(transportStatusData);

                WaterMark7.DateFormatData dateData = new WaterMark7.DateFormatData();
                String[] dateFormats = context.getResources().getStringArray(R.array.datetime_format_array);
                ArrayList<DateFormatItem> dateFormatItemList = new ArrayList<>();
                for (String format: dateFormats)
                    dateFormatItemList.add(new DateFormatItem(format));
                dateData.setDateFormatsList(dateFormatItemList);
                dateData.setEnabled(true);
                dateData.setMandatory(true);
                wMark.setDateFormatData(dateData);

                // The note is built with the note_text resource but starts disabled.
                WaterMark7.NoteData noteData = new WaterMark7.NoteData();
                noteData.setEnabled(false);
                noteData.setNoteTitle("Note");
                noteData.setNoteValue(context.getResources().getString(R.string.note_text));
                WaterMark7.NoteData.NoteItem noteItem = new WaterMark7.NoteData.NoteItem();
                noteItem.setNoteStr(context.getResources().getString(R.string.note_text));
                noteItem.setSelected(true);
                ArrayList<WaterMark7.NoteData.NoteItem> noteItems = new ArrayList<>();
                noteItems.add(noteItem);
                noteData.setNoteList(noteItems);
                wMark.setNoteData(noteData);

                strW = gson.toJson(wMark);

                break;
            }
            // WaterMark8 is a sales layout. Its date block starts disabled, and it has no area
            // block.
            case 7: {
                WaterMark8 wMark = new WaterMark8();

                WaterMark8.SubjectData subjectData = new WaterMark8.SubjectData();
                subjectData.setEnabled(true);
                subjectData.setMandatory(true);
                subjectData.setSubjectTitle("Subject");
                WaterMark8.SubjectData.SubjectItem item = new WaterMark8.SubjectData.SubjectItem();
                item.setSelected(true);
                item.setSubjectStr("Flash Sale");
                ArrayList<WaterMark8.SubjectData.SubjectItem> items = new ArrayList<>();
                items.add(item);
                subjectData.setSubjectsList(items);
                wMark.setSubjectData(subjectData);

                // Customer details start disabled with an empty value.
                WaterMark8.CustomerDetailsData customerDetailsData = new WaterMark8.CustomerDetailsData();
                customerDetailsData.setEnabled(false);
                customerDetailsData.setCustomerDetailsValue("");
                wMark.setCustomerDetailsData(customerDetailsData);

                WaterMark8.CustomerIdData customerIdData = new WaterMark8.CustomerIdData();
                customerIdData.setEnabled(false);
                // The customer ID, and the product code further down, are stored as strings, so
                // any leading zeros would be kept.
                customerIdData.setCustomerIdValue("125");
                wMark.setCustomerIdData(customerIdData);

                // Sales status is enabled with "Interested" as its value.
                WaterMark8.SalesStatusData salesStatusData = new WaterMark8.SalesStatusData();
                salesStatusData.setEnabled(true);
                salesStatusData.setSalesStatusValue("Interested");
                wMark.setSalesStatusData(salesStatusData);

                WaterMark8.DateFormatData dateData = new WaterMark8.DateFormatData();
                String[] dateFormats = context.getResources().getStringArray(R.array.datetime_format_array);
                ArrayList<DateFormatItem> dateFormatItemList = new ArrayList<>();
                for (String format: dateFormats)
                    dateFormatItemList.add(new DateFormatItem(format));
                dateData.setDateFormatsList(dateFormatItemList);
                // Date is built like every other type but is the only one that starts disabled.
                dateData.setEnabled(false);
                dateData.setMandatory(true);
                wMark.setDateFormatData(dateData);

                LocationData.AutomaticLocationItem autoLocationItem;
                LocationData.CustomLocationItem customLocationItem;
                ArrayList<LocationData.CustomLocationItem> itemList;
                LocationData locationData = new LocationData();
                locationData.setEnabled(true);
                locationData.setMandatory(true);
                customLocationItem = new LocationData.CustomLocationItem();
                customLocationItem.setLocationStr("");
                customLocationItem.setSelected(true);
                itemList = new ArrayList<>();
                itemList.add(customLocationItem);
                locationData.setCustomLocationItems(itemList);
                autoLocationItem = new LocationData.AutomaticLocationItem(true, PreferenceUtility.getAutoLocation(context));
                locationData.setAutomaticLocationItem(autoLocationItem);
                wMark.setLocationData(locationData);

                // Product details and product code start enabled with sample values.
                WaterMark8.ProductDetailsData productDetailsData = new WaterMark8.ProductDetailsData();
                productDetailsData.setEnabled(true);
                productDetailsData.setProductDetailsValue("Hair Shampoo");
                wMark.setProductDetailsData(productDetailsData);

                WaterMark8.ProductCodeData productCodeData = new WaterMark8.ProductCodeData();
                productCodeData.setEnabled(true);
                productCodeData.setProductCodeValue("17029");
                wMark.setProductCodeData(productCodeData);

                // The sales person block starts disabled with one blank item and no selected flag
                // set.
                WaterMark8.SalesPersonDetailsData salesPersonDetailsData = new WaterMark8.SalesPersonDetailsData();
                salesPersonDetailsData.setEnabled(false);
                WaterMark8.SalesPersonDetailsData.SalesPersonsItem salesPersonsItem = new WaterMark8.SalesPersonDetailsData.SalesPersonsItem();
                salesPersonsItem.setSalesPersonsStr("");
                ArrayList<WaterMark8.SalesPersonDetailsData.SalesPersonsItem> salesPersonsItems = new ArrayList<>();
                salesPersonsItems.add(salesPersonsItem);
                salesPersonDetailsData.setSalesPersonList(salesPersonsItems);
                wMark.setSalesPersonDetailsData(salesPersonDetailsData);

                // The sales person position starts disabled with the sample value "Executive".
                WaterMark8.SalesPersonPositionData salesPersonPositionData = new WaterMark8.SalesPersonPositionData();
                salesPersonPositionData.setEnabled(false);
                salesPersonPositionData.setSalesPersonPositionValue("Executive");
                wMark.setSalesPersonPositionData(salesPersonPositionData);

                // The note is enabled in this layout.
                WaterMark8.NoteData noteData = new WaterMark8.NoteData();
                noteData.setEnabled(true);
                noteData.setNoteTitle("Note");
                noteData.setNoteValue(context.getResources().getString(R.string.note_text));
                WaterMark8.NoteData.NoteItem noteItem = new WaterMark8.NoteData.NoteItem();
                noteItem.setNoteStr(context.getResources().getString(R.string.note_text));
                noteItem.setSelected(true);
                ArrayList<WaterMark8.NoteData.NoteItem> noteItems = new ArrayList<>();
                noteItems.add(noteItem);
                noteData.setNoteList(noteItems);
                wMark.setNoteData(noteData);

                strW = gson.toJson(wMark);

                break;
            }
            // The defaults for index 8 come from DefaultWatermarkFactory. Gson serializes an
            // Object by its runtime class, so every field of the returned object is written.
            // loadWatermark reads this index as WaterMark9, so the factory's output has to line up
            // with that class's fields.
            case 8: {
                Object wMark = DefaultWatermarkFactory.createDefaultWatermark(context);
                strW = gson.toJson(wMark);
                break;
            }
            // WaterMark10 is an ID-card style layout with company subject, logo, name, employee
            // ID, department, date, location and note. It has no area block.
            case 9: {
                WaterMark10 wMark = new WaterMark10();

                WaterMark10.SubjectData subjectData = new WaterMark10.SubjectData();
                subjectData.setEnabled(true);
                subjectData.setMandatory(true);
                // Both the subject title and its single item are "Company Name", so the subject
                // block acts as the company label.
                subjectData.setSubjectTitle("Company Name");
                WaterMark10.SubjectData.SubjectItem item = new WaterMark10.SubjectData.SubjectItem();
                item.setSelected(true);
                item.setSubjectStr("Company Name");
                ArrayList<WaterMark10.SubjectData.SubjectItem> items = new ArrayList<>();
                items.add(item);
                subjectData.setSubjectsList(items);
                wMark.setSubjectData(subjectData);

                WaterMark10.LogoData logoData = new WaterMark10.LogoData();
                logoData.setLogoList(new ArrayList<>());
                logoData.setEnabled(false);
                logoData.setMandatory(false);
                wMark.setLogoData(logoData);

                // The name value and its single item both start as a dash placeholder.
                WaterMark10.NameData nameData = new WaterMark10.NameData();
                nameData.setEnabled(true);
                nameData.setMandatory(true);
                nameData.setNameTitle("Name");
                nameData.setNameValue("-");
                WaterMark10.NameData.NameItem item2 = new WaterMark10.NameData.NameItem();
                item2.setSelected(true);
                item2.setNameStr("-");
                ArrayList<WaterMark10.NameData.NameItem> items2 = new ArrayList<>();
                items2.add(item2);
                nameData.setNameList(items2);
                wMark.setNameData(nameData);

                // The employee ID is enabled and mandatory but starts empty, so it must be filled
                // before it shows anything.
                WaterMark10.EmployeeId employeeId = new WaterMark10.EmployeeId();
                employeeId.setMandatory(true);
                employeeId.setEnabled(true);
                employeeId.setIdTitle("Employee ID");
                employeeId.setIdValue("");
                wMark.setEmployeeIdData(employeeId);

                WaterMark10.DepartmentData departmentData = new WaterMark10.DepartmentData();
                departmentData.setEnabled(true);
                departmentData.setMandatory(true);
                WaterMark10.DepartmentData.DepartmentItem item3 = new WaterMark10.DepartmentData.DepartmentItem();
                // The department is seeded from the department_default resource.
                item3.setDepartmentStr(context.getResources().getString(R.string.department_default));
                item3.setSelected(true);
                ArrayList<WaterMark10.DepartmentData.DepartmentItem> items3 = new ArrayList<>();
                items3.add(item3);
                departmentData.setDepartmentList(items3);
                wMark.setDepartmentData(departmentData);

                WaterMark10.DateFormatData dateData = new WaterMark10.DateFormatData();
                String[] dateFormats = context.getResources().getStringArray(R.array.datetime_format_array);
                ArrayList<DateFormatItem> dateFormatItemList = new ArrayList<>();
                for (String dateFormat: dateFormats)
                    dateFormatItemList.add(new DateFormatItem(dateFormat));
                dateData.setDateFormatsList(dateFormatItemList);
                dateData.setEnabled(true);
                dateData.setMandatory(true);
                wMark.setDateFormatData(dateData);


                LocationData.AutomaticLocationItem autoLocationItem;
                LocationData.CustomLocationItem customLocationItem;
                ArrayList<LocationData.CustomLocationItem> itemList;
                LocationData locationData = new LocationData();
                locationData.setEnabled(true);
                locationData.setMandatory(true);
                customLocationItem = new LocationData.CustomLocationItem();
                customLocationItem.setLocationStr("");
                customLocationItem.setSelected(true);
                itemList = new ArrayList<>();
                itemList.add(customLocationItem);
                locationData.setCustomLocationItems(itemList);
                autoLocationItem = new LocationData.AutomaticLocationItem(true, PreferenceUtility.getAutoLocation(context));
                locationData.setAutomaticLocationItem(autoLocationItem);
                wMark.setLocationData(locationData);

                // The note block is built but left disabled here.
                WaterMark10.NoteData noteData = new WaterMark10.NoteData();
                noteData.setEnabled(false);
                noteData.setNoteTitle("Note");
                noteData.setNoteValue(context.getResources().getString(R.string.note_text));
                WaterMark10.NoteData.NoteItem noteItem = new WaterMark10.NoteData.NoteItem();
                noteItem.setNoteStr(context.getResources().getString(R.string.note_text));
                noteItem.setSelected(true);
                ArrayList<WaterMark10.NoteData.NoteItem> noteItems = new ArrayList<>();
                noteItems.add(noteItem);
                noteData.setNoteList(noteItems);
                wMark.setNoteData(noteData);

                strW = gson.toJson(wMark);

                break;
            }
            // Indexes 10 and 11 get their defaults from separate builders. loadWatermark reads
            // them back as WaterMark11 and WaterMark12.
            case 10: {
                Object wMark = WaterMark11Defaults.create(context);
                strW = gson.toJson(wMark);
                break;
            }
            case 11: {
                Object wMark = WaterMark12Defaults.create(context);
                strW = gson.toJson(wMark);
                break;
            }
            // Any index outside 0 to 11 throws here, before any path is built. A bad index
            // therefore never creates or overwrites a file.
            default:
                throw new IllegalStateException("Unexpected value: " + wId);
        }

        // Writes to the same path loadWatermark reads, which ties the stored file to this wId.
        String strPath = getWatermarkConfigPath(context, wId);

        File file = new File(strPath);
        try {
            // FileWriter truncates an existing file, so calling this replaces any edited
            // configuration for the type with the preset. It writes in the platform default
            // charset, which matches the default-charset decode on load.
            FileWriter fw = new FileWriter(file);
            BufferedWriter bw = new BufferedWriter(fw);
            bw.write(strW);
            // Closing flushes the buffered JSON to disk. Until then the text may be held only in
            // memory.
            bw.close();

        } catch (IOException e) {
            // Failures are only logged, and the caller gets no signal. If the type folder does not
            // exist, no file is written and a later load returns null.
            e.printStackTrace();
        }
    }

    // Returns the stored configuration of the given watermark type, or null if it cannot be read.
    public static Object loadWatermark(Context context, int wId) {
        // The outer try turns failures to open the file into a null result, such as a type whose
        // defaults were never written.
        try {
            String path = getWatermarkConfigPath(context, wId);
            File f = new File(path);
            FileInputStream stream = new FileInputStream(f);
            try {
                FileChannel fc = stream.getChannel();
                // Maps the whole file read-only instead of streaming it. A zero-byte file maps to
                // an empty buffer and decodes to empty text.
                MappedByteBuffer jsonData = fc.map(FileChannel.MapMode.READ_ONLY, 0, fc.size());

                // Decodes with the platform default charset, the same charset FileWriter used when
                // the file was written.
                String jsonText = Charset.defaultCharset().decode(jsonData).toString();
                Gson gson = new Gson();
                Object wTypeObj1;
                // The index picks the target class with the same one-off shift as writing: 0 reads
                // WaterMark1 and 11 reads WaterMark12. Callers must cast the returned Object to
                // that class.
                switch (wId) {
                    case 0: {
                        // A TypeToken for a plain, non-generic class gives the same Type as the
                        // class itself. Gson fills fields by matching JSON names and leaves absent
                        // ones at their defaults.
                        Type dataType = new TypeToken<WaterMark1>(){}.getType();
                        wTypeObj1 = gson.fromJson(jsonText, dataType);
                        break;
                    }
                    case 1: {
                        Type dataType = new TypeToken<WaterMark2>(){}.getType();
                        wTypeObj1 = gson.fromJson(jsonText, dataType);
                        break;
                    }
                    case 2: {
                        Type dataType = new TypeToken<WaterMark3>(){}.getType();
                        wTypeObj1 = gson.fromJson(jsonText, dataType);
                        break;
                    }
                    case 3: {
                        Type dataType = new TypeToken<WaterMark4>(){}.getType();
                        wTypeObj1 = gson.fromJson(jsonText, dataType);
                        break;
                    }
                    case 4: {
                        Type dataType = new TypeToken<WaterMark5>(){}.getType();
                        wTypeObj1 = gson.fromJson(jsonText, dataType);
                        break;
                    }
                    case 5: {
                        Type dataType = new TypeToken<WaterMark6>(){}.getType();
                        wTypeObj1 = gson.fromJson(jsonText, dataType);
                        break;
                    }
                    case 6: {
                        Type dataType = new TypeToken<WaterMark7>(){}.getType();
                        wTypeObj1 = gson.fromJson(jsonText, dataType);
                        break;
                    }
                    case 7: {
                        Type dataType = new TypeToken<WaterMark8>(){}.getType();
                        wTypeObj1 = gson.fromJson(jsonText, dataType);
                        break;
                    }
                    case 8: {
                        // Index 8 is read as WaterMark9, which must match what
                        // DefaultWatermarkFactory and saveWatermark put into that file.
                        Type dataType = new TypeToken<WaterMark9>(){}.getType();
                        wTypeObj1 = gson.fromJson(jsonText, dataType);
                        break;
                    }
                    case 9: {
                        Type dataType = new TypeToken<WaterMark10>(){}.getType();
                        wTypeObj1 = gson.fromJson(jsonText, dataType);
                        break;
                    }
                    case 10: {
                        Type dataType = new TypeToken<WaterMark11>(){}.getType();
                        wTypeObj1 = gson.fromJson(jsonText, dataType);
                        break;
                    }
                    case 11: {
                        Type dataType = new TypeToken<WaterMark12>(){}.getType();
                        wTypeObj1 = gson.fromJson(jsonText, dataType);
                        break;
                    }
                    // An unknown index yields null here instead of throwing as
                    // writeDefaultWatermark does, so callers must check the result.
                    default:
                        wTypeObj1 = null;
                        break;
                }
                // Returning from inside the try still runs the finally block, so the stream is
                // closed on the success path too.
                return wTypeObj1;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Closing the stream here can itself throw an IOException. That is caught by the
                // outer handler and also ends in null.
                stream.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only after a caught exception, so a null result can mean a missing file,
        // unreadable JSON or a failed close.
        return null;
    }

    /**
     * Overwrites a type's config.json with whatever object is passed. wId picks only the file, not
     * the class. The object should be the class loadWatermark expects for that index, or a later
     * load fills only the matching fields.
     */
    public static void saveWatermark(Context context, int wId, Object wTypeObj) {
        Gson gson = new Gson();
        // Serialized by runtime class, so fields added to a model class are saved without any
        // change here.
        String strW = gson.toJson(wTypeObj);
        // The path is derived purely from wId, so saving with the wrong index overwrites another
        // type's settings.
        String strPath = getWatermarkConfigPath(context, wId);
        File file = new File(strPath);
        try {
            // Truncates and rewrites the file, so the previous content is lost even if this write
            // later fails.
            FileWriter fw = new FileWriter(file);
            BufferedWriter bw = new BufferedWriter(fw);
            bw.write(strW);
            bw.close();
        } catch (IOException e) {
            // Errors are only logged, and the caller cannot tell whether the save succeeded.
            e.printStackTrace();
        }
    }

    /**
     * Saves the shared position object. Passing null is a no-op that leaves any earlier position
     * file untouched.
     */
    public static void saveWatermarkPosition(Context context, PositionSaver positionSaver) {
        if(positionSaver != null) {
            Gson gson = new Gson();
            // The whole PositionSaver is written as one JSON object.
            String strW = gson.toJson(positionSaver);

            // One file is shared by every watermark type, so each save replaces the position saved
            // by any type.
            String strPath = getWatermarkPositionPath(context);
            File file = new File(strPath);
            try {
                // Truncates and rewrites the file. This uses the platform default charset, like
                // the configuration writers.
                FileWriter fw = new FileWriter(file);
                BufferedWriter bw = new BufferedWriter(fw);
                bw.write(strW);
                bw.close();

            } catch (IOException e) {
                // Only logged, so the earlier file may be left truncated or unchanged with no sign
                // to the caller.
                e.printStackTrace();
            }
        }
    }

    /**
     * Reads the shared position back with the same mapped-file approach as loadWatermark. It
     * returns null when no position was ever saved or the file cannot be parsed.
     */
    public static PositionSaver loadWatermarkPosition(Context context) {
        try {
            String path = getWatermarkPositionPath(context);
            File f = new File(path);

            FileInputStream stream = new FileInputStream(f);
            try {
                FileChannel fc = stream.getChannel();
                // Maps the whole file at once. An empty file decodes to empty text, and Gson turns
                // empty input into a null result.
                MappedByteBuffer jsonData = fc.map(FileChannel.MapMode.READ_ONLY, 0, fc.size());

                String jsonText = Charset.defaultCharset().decode(jsonData).toString();
                Gson gson = new Gson();
                PositionSaver obj;
                // The TypeToken names the single target class directly, since no index is involved
                // here.
                Type dataType = new TypeToken<PositionSaver>(){}.getType();
                obj = gson.fromJson(jsonText, dataType);
                // The finally block still closes the stream before this value reaches the caller.
                return obj;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // A failure while closing is caught by the outer handler, so the caller then gets
                // null even if parsing had succeeded.
                stream.close();
            }
        } catch (Exception e) {
            // Covers a missing position file, the usual case before the first save, so that case
            // returns null instead of throwing.
            e.printStackTrace();
        }
        // A null result tells the caller to fall back to its own default position.
        return null;
    }
}
