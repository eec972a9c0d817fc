/*
 * Reads and writes the app's settings in one private SharedPreferences file named by PREF_NAME,
 * mostly with a getter and setter per key. Each call fetches the preferences anew, and setters
 * commit through apply, which updates memory at once and disk later. Per-block values append the
 * block number to a key prefix, so a getter and a setter meet only when their prefixes match.
 * Lists and config objects are stored as Gson JSON strings. Two getters take their default from
 * the first-run flag and the template position, and three read fallbacks from fixed default
 * arrays.
 */
package com.elveren.datetimestamp.utils;

import android.content.Context;
import android.content.SharedPreferences;


import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.elveren.datetimestamp.R;
import com.elveren.datetimestamp.models.ItemModel;
import com.elveren.datetimestamp.models.LogoUri;
import com.elveren.datetimestamp.models.TempConfig;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public final class PreferenceUtility {

    /**
     * Name of the single preferences file every method here opens; changing it makes all stored
     * values read as unset.
     */
    public static final String PREF_NAME = "MARK_CAMERA_PREFS";


    /**
     * True until markFirstTimeDone writes false under "first_time_11". getTempColor and
     * getWatermarkColorPosition consult it when choosing their defaults.
     */
    public static boolean isFirstTime(Context context) {
        return context
                .getSharedPreferences(PREF_NAME,
                        Context.MODE_PRIVATE)
                .getBoolean("first_time_11", true);
    }

    /**
     * Once this runs, isFirstTime returns false, so template 10 no longer gets its "#000000"
     * colour and colour position 1 as defaults from the two colour getters.
     */
    public static void markFirstTimeDone(Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(
                PREF_NAME,
                Context.MODE_PRIVATE).edit();
        editor.putBoolean("first_time_11", false).apply();
        editor.apply();
    }

    /**
     * Defaults to true; like the other fixed boolean keys without their own setter, it can be
     * written through setBooleanPreference with the same key string.
     */
    public static boolean isCameraFocus(Context context) {
        return context
                .getSharedPreferences(PREF_NAME,
                        Context.MODE_PRIVATE)
                .getBoolean("camera_focus", true);
    }

    /** Whether the camera screen shows its switch-camera button; on until a setting turns it off. */
    public static boolean isAllowFlipCamera(Context context) {
        return context
                .getSharedPreferences(PREF_NAME,
                        Context.MODE_PRIVATE)
                .getBoolean("allow_flip_camera", true);
    }

    /** Whether a double tap on the preview switches the camera; off by default, so a tap focuses. */
    public static boolean getIsDoubleClickToFlipCamera(Context context) {
        return context
                .getSharedPreferences(PREF_NAME,
                        Context.MODE_PRIVATE)
                .getBoolean("double_click_flip_camera", false);
    }

    /** Whether a rotation redraws the whole camera screen rather than only its preview. */
    public static boolean isUiRefreshEnabled(Context context) {
        return context
                .getSharedPreferences(PREF_NAME,
                        Context.MODE_PRIVATE)
                .getBoolean("ui_refresh", false);
    }

    public static boolean isMirrorSwitchOn(Context context) {
        return context
                .getSharedPreferences(PREF_NAME,
                        Context.MODE_PRIVATE)
                .getBoolean("switch_mirror", false);
    }

    public static boolean isTempCelsius(Context context) {
        return context
                .getSharedPreferences(PREF_NAME,
                        Context.MODE_PRIVATE)
                .getBoolean("temp_celsius", false);
    }

    /**
     * Paired with getTempSize on "temp_size", which returns 1 when nothing has been stored.
     */
    public static void setTempSize(Context context, int size) {
        SharedPreferences.Editor editor = context.getSharedPreferences(
                PREF_NAME,
                Context.MODE_PRIVATE).edit();
        editor.putInt("temp_size", size).apply();
        editor.apply();
    }

    /**
     * Template index, 0 when unset; index 10 changes the first-run defaults in getTempColor and
     * getWatermarkColorPosition. It can be written through setIntPreference with "temp_pos".
     */
    public static int getTempPosition(Context context) {
        return context
                .getSharedPreferences(PREF_NAME,
                        Context.MODE_PRIVATE)
                .getInt("temp_pos", 0);
    }

    /**
     * Falls back to 4 when setWatermarkPosition has never stored a value.
     */
    public static int getWatermarkPosition(Context context) {
        return context
                .getSharedPreferences(PREF_NAME,
                        Context.MODE_PRIVATE)
                .getInt("watermark_position", 4);
    }

    public static void setWatermarkPosition(
            Context context,
            int pos) {
        SharedPreferences.Editor editor = context.getSharedPreferences(
                PREF_NAME,
                Context.MODE_PRIVATE).edit();
        editor.putInt("watermark_position", pos).apply();
        editor.apply();
    }

    /**
     * Reads the float under "watermark_tranperancy", the same literal setWatermarkTransparency
     * writes, and returns 1.0f when unset. The two literals must stay identical for a saved value
     * to be found.
     */
    public static float getWatermarkTransparency(Context context) {
        return context
                .getSharedPreferences(PREF_NAME,
                        Context.MODE_PRIVATE)
                .getFloat("watermark_tranperancy", 1.0f);
    }

    public static void setWatermarkTransparency(
            Context context, float value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(
                PREF_NAME,
                Context.MODE_PRIVATE).edit();
        editor.putFloat("watermark_tranperancy", value)
                .apply();
        editor.apply();
    }

    /**
     * Falls back to 58 when setDatePosition has never stored a value.
     */
    public static int getDatePosition(Context context) {
        return context
                .getSharedPreferences(PREF_NAME,
                        Context.MODE_PRIVATE)
                .getInt("date_pos", 58);
    }

    public static void setDatePosition(Context context, int position) {
        SharedPreferences.Editor editor = context.getSharedPreferences(
                PREF_NAME,
                Context.MODE_PRIVATE).edit();
        editor.putInt("date_pos", position).apply();
        editor.apply();
    }

    public static int getTempSize(Context context) {
        return context
                .getSharedPreferences(PREF_NAME,
                        Context.MODE_PRIVATE)
                .getInt("temp_size", 1);
    }

    /**
     * The fallback is "#ffffff", and it becomes "#000000" only while isFirstTime is true and
     * getTempPosition is 10. A stored "temp_color" always wins, so after setTempColor the
     * first-run branch no longer matters. Example: on first run with template 10 and nothing
     * stored, the result is "#000000"; the same state after markFirstTimeDone gives "#ffffff".
     */
    public static String getTempColor(Context context) {
        String tempColor = "#ffffff";

        // On first run, template 10 defaults to black text
        if (isFirstTime(context)) {
            if (getTempPosition(context) == 10) {
                tempColor = "#" + "000000";
            }
        }

        return context
                .getSharedPreferences(PREF_NAME,
                        Context.MODE_PRIVATE)
                .getString("temp_color", tempColor);
    }

    public static void setTempColor(Context context, String color) {
        SharedPreferences.Editor editor = context.getSharedPreferences(
                PREF_NAME,
                Context.MODE_PRIVATE).edit();
        editor.putString("temp_color", color).apply();
        editor.apply();
    }

    /**
     * Mirrors getTempColor: the fallback is 0, or 1 while isFirstTime holds and the template is
     * 10. Any stored "color_position" overrides both.
     */
    public static int getWatermarkColorPosition(
            Context context) {
        int pos = 0;
        if (isFirstTime(context)) {
            if (getTempPosition(context) == 10) {
                pos = 1;
            }
        }
        return context
                .getSharedPreferences(PREF_NAME,
                        Context.MODE_PRIVATE)
                .getInt("color_position", pos);
    }

    public static void setWatermarkColorPosition(
            Context context, int pos) {
        SharedPreferences.Editor editor = context.getSharedPreferences(
                PREF_NAME,
                Context.MODE_PRIVATE).edit();
        editor.putInt("color_position", pos).apply();
        editor.apply();
    }

    /**
     * Returns 12 until setTimeFormat stores another value.
     */
    public static int getTimeFormat(Context context) {
        return context
                .getSharedPreferences(PREF_NAME,
                        Context.MODE_PRIVATE)
                .getInt("time_format", 12);
    }

    public static void setTimeFormat(
            Context context, int format) {
        SharedPreferences.Editor editor = context.getSharedPreferences(
                PREF_NAME,
                Context.MODE_PRIVATE).edit();
        editor.putInt("time_format", format).apply();
        editor.apply();
    }

    /**
     * Defaults to true; it is writable through setBooleanPreference with "show_watermark".
     */
    public static boolean isWatermarkShown(
            Context context) {
        return context
                .getSharedPreferences(PREF_NAME,
                        Context.MODE_PRIVATE)
                .getBoolean("show_watermark", true);
    }

    /**
     * Defaults to true until setVisible writes "is_visible".
     */
    public static boolean isVisible(Context context) {
        return context
                .getSharedPreferences(PREF_NAME,
                        Context.MODE_PRIVATE)
                .getBoolean("is_visible", true);
    }

    public static void setVisible(Context context,
                                  boolean visible) {
        SharedPreferences.Editor editor = context.getSharedPreferences(
                PREF_NAME,
                Context.MODE_PRIVATE).edit();
        editor.putBoolean("is_visible", visible).apply();
        editor.apply();
    }

    /**
     * Writes "share_counter"; reading it back goes through getIntPreference with the same key.
     */
    public static void setShareCounter(Context context,
                                       int value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(
                PREF_NAME,
                Context.MODE_PRIVATE).edit();
        editor.putInt("share_counter", value).apply();
        editor.apply();
    }

    /**
     * The key is "area_name_" plus block, so block 2 reads "area_name_2". Any int is accepted, and
     * an unset block yields the empty string.
     */
    public static String getAreaName(Context context,
                                     int block) {
        return context
                .getSharedPreferences(PREF_NAME,
                        Context.MODE_PRIVATE)
                .getString("area_name_" + block, "");
    }

    /**
     * The block comes first here but second in getAreaName; both build the same key, so the value
     * is found either way.
     */
    public static void setAreaName(int block,
                                   Context context,
                                   String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(
                PREF_NAME,
                Context.MODE_PRIVATE).edit();
        editor.putString("area_name_" + block, value).apply();
        editor.apply();
    }

    /**
     * Same scheme as getAreaName with the "location_name_" prefix; an unset block yields the empty
     * string.
     */
    public static String getLocationName(Context context,
                                         int block) {
        return context
                .getSharedPreferences(PREF_NAME,
                        Context.MODE_PRIVATE)
                .getString("location_name_" + block, "");
    }

    public static void setLocationName(int block,
                                       Context context,
                                       String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(
                PREF_NAME,
                Context.MODE_PRIVATE).edit();
        editor.putString("location_name_" + block, value).apply();
        editor.apply();
    }

    /**
     * Unlike area and location names, the fallback is "-", so an unset block reads as "-" rather
     * than empty.
     */
    public static String getNamesName(Context context, int block) {
        return context
                .getSharedPreferences(PREF_NAME,
                        Context.MODE_PRIVATE)
                .getString("names_name_" + block, "-");
    }

    public static void setNamesName(int block,
                                    Context context,
                                    String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(
                PREF_NAME,
                Context.MODE_PRIVATE).edit();
        editor.putString("names_name_" + block, value).apply();
        editor.apply();
    }

    /**
     * Reads one fixed key, "worker_name_1"; the trailing number is part of the literal, not a
     * block parameter.
     */
    public static String getWorkerName(Context context) {
        return context
                .getSharedPreferences(PREF_NAME,
                        Context.MODE_PRIVATE)
                .getString("worker_name_1", "");
    }

    /**
     * Fixed key "expert_name_11" with an empty-string fallback.
     */
    public static String getExpertName(Context context) {
        return context
                .getSharedPreferences(PREF_NAME,
                        Context.MODE_PRIVATE)
                .getString("expert_name_11", "");
    }

    /**
     * Reads "days_name_3" with defaultSubjectNames[3], which is "Engineering", as its fallback.
     */
    public static String getDaysName(Context context) {
        return context
                .getSharedPreferences(PREF_NAME,
                        Context.MODE_PRIVATE)
                .getString("days_name_3", defaultSubjectNames[3]);
    }

    /**
     * The fallback comes from a string resource, so it follows the device locale; a stored value
     * replaces it whatever the locale.
     */
    public static String getVehicleName(Context context) {
        return context
                .getSharedPreferences(PREF_NAME,
                        Context.MODE_PRIVATE)
                .getString("vehicle_name_6",
                        context.getResources().getString(
                                R.string.vehicle_name_default));
    }

    public static String getCompanyName(Context context) {
        return context
                .getSharedPreferences(PREF_NAME,
                        Context.MODE_PRIVATE)
                .getString("company_name_6",
                        context.getResources().getString(
                                R.string.company_name_default));
    }

    public static String getWorkshopName(Context context) {
        return context
                .getSharedPreferences(PREF_NAME,
                        Context.MODE_PRIVATE)
                .getString("workshop_name_11",
                        context.getResources().getString(
                                R.string.workshop_default));
    }

    /**
     * Unlike the neighbouring getters, the fallback "general" is a literal rather than a resource,
     * so it does not change with locale.
     */
    public static String getShiftName(Context context) {
        return context
                .getSharedPreferences(PREF_NAME,
                        Context.MODE_PRIVATE)
                .getString("shift_name_0", "general");
    }

    public static String getTransportName(Context context) {
        return context
                .getSharedPreferences(PREF_NAME,
                        Context.MODE_PRIVATE)
                .getString("transport_name_6",
                        context.getResources().getString(
                                R.string.transport_mode_default));
    }

    /**
     * The key is built by concatenation here and in setCustomName. Both must
     * produce "custom_name_" plus the block for a saved value to be found.
     */
    public static String getCustomName(Context context,
                                        int block) {
        return context
                .getSharedPreferences(PREF_NAME,
                        Context.MODE_PRIVATE)
                .getString("custom_name_" + block,
                        context.getResources().getString(
                                R.string.note_text));
    }

    /**
     * Any block is accepted. getCustomName falls back to one resource for every block, so any
     * block reads back without an index limit.
     */
    public static void setCustomName(int block,
                                      Context context,
                                      String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(
                PREF_NAME,
                Context.MODE_PRIVATE).edit();
        editor.putString("custom_name_" + block, value).apply();
        editor.apply();
    }

    /**
     * Reads the fixed key "spdata_name_7", falling back to a string resource.
     */
    public static String getSalespersonName(Context context) {
        return context
                .getSharedPreferences(PREF_NAME,
                        Context.MODE_PRIVATE)
                .getString("spdata_name_7",
                        context.getResources().getString(
                                R.string.salesperson_default));
    }

    /**
     * defaultSubjectNames[block] is evaluated on every call, even when a value is stored, so block
     * must be 0 to 11 or an ArrayIndexOutOfBoundsException is thrown. The key
     * must match setSubjectName's "subject_name_" plus block.
     */
    public static String getSubjectName(Context context,
                                        int block) {
        return context
                .getSharedPreferences(PREF_NAME,
                        Context.MODE_PRIVATE)
                .getString("subject_name_" + block,
                        defaultSubjectNames[block]);
    }

    /**
     * Same bounds as getSubjectName: defaultNoteTexts has twelve entries, so block must be 0 to 11
     * even when a note is stored. The fallback is indexed before getString runs.
     */
    public static String getNoteText(Context context,
                                     int block) {
        return context
                .getSharedPreferences(PREF_NAME,
                        Context.MODE_PRIVATE)
                .getString("note_name_" + block, defaultNoteTexts[block]);
    }

    /**
     * Accepts any block, but getSubjectName can only read blocks 0 to 11 back. A value saved for
     * block 12 is stored, yet the getter throws before reaching it.
     */
    public static void setSubjectName(int block,
                                       Context context,
                                       String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(
                PREF_NAME,
                Context.MODE_PRIVATE).edit();
        editor.putString("subject_name_" + block, value).apply();
        editor.apply();
    }

    /**
     * Writes "note_name_" plus block; only blocks 0 to 11 can be read back through getNoteText.
     */
    public static void setNoteText(int block,
                                    Context context,
                                    String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(
                PREF_NAME,
                Context.MODE_PRIVATE).edit();
        editor.putString("note_name_" + block, value).apply();
        editor.apply();
    }

    /**
     * The key must match setAgendaName's "agenda_name_" plus block. When
     * unset, it falls back to a string resource.
     */
    public static String getAgendaName(Context context,
                                       int block) {
        return context
                .getSharedPreferences(PREF_NAME,
                        Context.MODE_PRIVATE)
                .getString("agenda_name_" + block,
                        context.getResources().getString(
                                R.string.agenda_default));
    }

    public static void setAgendaName(int block,
                                      Context context,
                                      String title) {
        SharedPreferences.Editor editor = context.getSharedPreferences(
                PREF_NAME,
                Context.MODE_PRIVATE).edit();
        editor.putString("agenda_name_" + block, title).apply();
        editor.apply();
    }

    /**
     * The key must match setDepartmentName's "department_name_" plus block.
     */
    public static String getDepartmentName(Context context,
                                         int block) {
        return context
                .getSharedPreferences(PREF_NAME,
                        Context.MODE_PRIVATE)
                .getString("department_name_" + block,
                        context.getResources().getString(
                                R.string.department_default));
    }

    /**
     * Writes the key getDepartmentName reads; block comes first here and second in the getter.
     */
    public static void setDepartmentName(int block,
                                      Context context,
                                      String title) {
        SharedPreferences.Editor editor = context.getSharedPreferences(
                PREF_NAME,
                Context.MODE_PRIVATE).edit();
        editor.putString("department_name_" + block, title).apply();
        editor.apply();
    }

    /**
     * Empty string when unset; the key is "personnel_name_" plus block, matching setPersonnelName.
     */
    public static String getPersonnelName(Context context,
                                         int block) {
        return context
                .getSharedPreferences(PREF_NAME,
                        Context.MODE_PRIVATE)
                .getString("personnel_name_" + block,
                        "");
    }

    public static void setPersonnelName(int block,
                                      Context context,
                                      String title) {
        SharedPreferences.Editor editor = context.getSharedPreferences(
                PREF_NAME,
                Context.MODE_PRIVATE).edit();
        editor.putString("personnel_name_" + block, title).apply();
        editor.apply();
    }

    /**
     * Empty string when unset; the key is "supervisor_name_" plus block, matching
     * setSupervisorName.
     */
    public static String getSupervisorName(Context context,
                                       int block) {
        return context
                .getSharedPreferences(PREF_NAME,
                        Context.MODE_PRIVATE)
                .getString("supervisor_name_" + block,
                        "");
    }

    public static void setSupervisorName(int block,
                                      Context context,
                                      String title) {
        SharedPreferences.Editor editor = context.getSharedPreferences(
                PREF_NAME,
                Context.MODE_PRIVATE).edit();
        editor.putString("supervisor_name_" + block, title).apply();
        editor.apply();
    }

    /**
     * Stores the raw string under "temp_key", which getTempConfigJson returns as it is. Nothing
     * here parses or checks the string.
     */
    public static void setTempKey(Context context,
                                  String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(
                PREF_NAME,
                Context.MODE_PRIVATE).edit();
        editor.putString("temp_key", value).apply();
        editor.apply();
    }

    /**
     * A new TempConfig is built and serialized on every call, even when a stored string exists,
     * because getString needs the fallback up front. The result is JSON text that callers parse.
     */
    public static String getTempConfigJson(
            Context context) {
        // Defaults to the serialized form of a fresh TempConfig
        TempConfig obj = new TempConfig();
        String json = new Gson().toJson(obj);

        return context
                .getSharedPreferences(PREF_NAME,
                        Context.MODE_PRIVATE)
                .getString("temp_key", json);
    }

    /**
     * Serializes the whole list under "items_status_" plus temp_block, replacing any earlier list
     * for that block. An empty list stores "[]", which reads back as an empty list rather than the
     * "-" sentinel.
     */
    public static void setItemsStatus(Context context,
                                      ArrayList<ItemModel> itemStatusList, int temp_block) {
        Gson gson = new Gson();

        String json = gson.toJson(itemStatusList);

        SharedPreferences.Editor editor = context.getSharedPreferences(
                PREF_NAME,
                Context.MODE_PRIVATE).edit();
        editor.putString("items_status_" + temp_block, json)
                .apply();
        editor.apply();
    }

    /**
     * Returns the list last saved by setItemsStatus for the same temp_block, or a new empty list
     * when none was saved.
     */
    public static ArrayList<ItemModel> getItemsStatus(
            Context context, int temp_block) {
        Gson gson = new Gson();

        String json = context
                .getSharedPreferences(PREF_NAME,
                        Context.MODE_PRIVATE)
                .getString("items_status_" + temp_block, "-");
        // "-" marks an unset block, and a fresh empty list is returned so the caller gets a list
        // to add to. A stored value of exactly "-" is treated the same way.
        if (json.equals("-")) {
            return new ArrayList<>();
        }
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // ItemModel objects instead of generic maps.
        Type type11 = new
                TypeToken<List<ItemModel>>() {
                }.getType();
        return gson.fromJson(json, type11);
    }

    /**
     * Returns "-" when nothing has been stored under "auto_area".
     */
    public static String getAutoArea(Context context) {
        return context
                .getSharedPreferences(PREF_NAME,
                        Context.MODE_PRIVATE)
                .getString("auto_area", "-");
    }

    /**
     * Returns "-" when nothing has been stored under "auto_location".
     */
    public static String getAutoLocation(Context context) {
        return context
                .getSharedPreferences(PREF_NAME,
                        Context.MODE_PRIVATE)
                .getString("auto_location", "-");
    }

    /**
     * False until setHasPro stores true under "has_pro".
     */
    public static boolean isPro(Context context) {
        return context
                .getSharedPreferences(PREF_NAME,
                        Context.MODE_PRIVATE)
                .getBoolean("has_pro", false);
    }

    public static void setHasPro(Context context,
                                      boolean value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(
                PREF_NAME,
                Context.MODE_PRIVATE).edit();
        editor.putBoolean("has_pro", value).apply();
        editor.apply();
    }

    /**
     * default_value is unboxed for getBoolean, so passing null throws NullPointerException.
     */
    public static Boolean getBooleanPreference(
            Context context, String key,
            Boolean default_value) {
        return context
                .getSharedPreferences(PREF_NAME,
                        Context.MODE_PRIVATE)
                .getBoolean(key, default_value);
    }

    public static String getStringPreference(Context context,
                                             String key, String default_value) {
        return context
                .getSharedPreferences(PREF_NAME,
                        Context.MODE_PRIVATE)
                .getString(key, default_value);
    }

    /**
     * Writes with a single apply; the value is visible to readers at once and reaches disk later.
     */
    public static void setStringPreference(Context context,
                                    String key, String value) {
        context.getSharedPreferences(PREF_NAME,
                        Context.MODE_PRIVATE).edit()
                .putString(key, value).apply();
    }

    /**
     * default_value is the value written, not a fallback. It is unboxed for putBoolean, so null
     * throws NullPointerException.
     */
    public static void setBooleanPreference(
            Context context, String key, Boolean default_value) {
        context.getSharedPreferences(PREF_NAME,
                        Context.MODE_PRIVATE).edit()
                .putBoolean(key, default_value).apply();
    }

    /**
     * Defaults to 0; setAreaType writes the same "area_type" key.
     */
    public static int getAreaType(Context context) {
        return context
                .getSharedPreferences(PREF_NAME,
                        Context.MODE_PRIVATE)
                .getInt("area_type", 0);
    }

    public static void setAreaType(Context context,
                                   int value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(
                PREF_NAME,
                Context.MODE_PRIVATE).edit();
        editor.putInt("area_type", value).apply();
        editor.apply();
    }

    public static void setLocationType(Context context,
                                   int value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(
                PREF_NAME,
                Context.MODE_PRIVATE).edit();
        editor.putInt("location_type", value).apply();
        editor.apply();
    }

    /**
     * Defaults to 0; setLocationType writes the same "location_type" key.
     */
    public static int getLocationType(Context context) {
        return context
                .getSharedPreferences(PREF_NAME,
                        Context.MODE_PRIVATE)
                .getInt("location_type", 0);
    }

    /**
     * value is unboxed for putInt, so null throws NullPointerException.
     */
    public static void setIntPreference(Context context,
                                        String key, Integer value) {
        context.getSharedPreferences(PREF_NAME,
                        Context.MODE_PRIVATE).edit()
                .putInt(key, value).apply();
    }

    /**
     * The default comes first in the parameter list, unlike setIntPreference, where the value
     * comes last. Swapping them will not compile, because the types differ.
     */
    public static Integer getIntPreference(
            int default_value, Context context, String key) {
        return context
                .getSharedPreferences(PREF_NAME,
                        Context.MODE_PRIVATE)
                .getInt(key, default_value);
    }

    /**
     * Both long methods take the value or default first and the key last, unlike the int and
     * string helpers.
     */
    public static void setLongPreference(long value,
                                         Context context, String key) {
        context.getSharedPreferences(PREF_NAME,
                        Context.MODE_PRIVATE).edit()
                .putLong(key, value).apply();
    }

    /**
     * value is the fallback returned when key has never been written.
     */
    public static long getLongPreference(long value,
                                         Context context, String key) {
        return context
                .getSharedPreferences(PREF_NAME,
                        Context.MODE_PRIVATE)
                .getLong(key, value);
    }

    /**
     * The fallback is the JSON of an empty list, "[]", which parses to an empty ArrayList. A
     * stored value is parsed with the ArrayList<LogoUri> TypeToken, so the elements come back as
     * LogoUri.
     */
    public static ArrayList<LogoUri> getLogoModels(Context context) {
        Gson gson = new Gson();
        Type type =
                new TypeToken<ArrayList<LogoUri>>() {
                }.getType();

        ArrayList<LogoUri> list =
                new ArrayList<LogoUri>();

        // Defaults to an empty JSON list
        String json =
                new Gson().toJson(list);
        String logosDataStr =
                context.getSharedPreferences(PREF_NAME,
                        Context.MODE_PRIVATE).getString("logo_models", json);
        return gson.fromJson(logosDataStr, type);
    }

    /**
     * Replaces the whole stored list; to add one logo, a caller reads the list with getLogoModels,
     * changes it and saves it back.
     */
    public static void setLogoModels(Context context, ArrayList<LogoUri>
            logoModels) {
        Gson gson = new Gson();

        String json = gson.toJson(logoModels);

        SharedPreferences.Editor editor = context.getSharedPreferences(
                PREF_NAME,
                Context.MODE_PRIVATE).edit();
        editor.putString("logo_models", json).apply();
        editor.apply();
    }

    /**
     * Indexed by block in getSubjectName and by the fixed index 3 in getDaysName. It has twelve
     * entries, which sets the valid block range at 0 to 11.
     */
    public static String[] defaultSubjectNames = new String[]{
            "Security Patrol", "Construction", "Subject3",
            "Engineering", "Clock In", "Food Delivery",
            "Transport", "Flash Sale", "Attendance",
            "Company Name", "Meeting", "Conference"};

    /**
     * Twelve identical fallbacks for getNoteText, one for each block from 0 to 11.
     */
    public static String[] defaultNoteTexts = new String[]{
            "Verified by Mark Camera", "Verified by Mark Camera",
            "Verified by Mark Camera", "Verified by Mark Camera",
            "Verified by Mark Camera", "Verified by Mark Camera",
            "Verified by Mark Camera", "Verified by Mark Camera",
            "Verified by Mark Camera", "Verified by Mark Camera",
            "Verified by Mark Camera", "Verified by Mark Camera"};
}
