/*
 * Base fragment for the watermark template screens. The fragment lifecycle calls onAttach, then
 * onCreate, then onCreateView, and onCreate depends on the context that onAttach stores. onCreate
 * parses the saved template config with Gson, loads the saved logos, rebuilds the date-format list
 * from resources and writes the whole config back, then copies the stored date position into the
 * static AppSettings fields. onCreateView is final: it sends the system back press to the
 * subclass's onBackPressedAction and returns the root of the shared binding. The class also holds
 * pairs of view-id and drawable-id arrays of equal length, and small filter classes that test
 * whether a string is already present among a watermark's items.
 */
package com.elveren.datetimestamp.helpers;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;

import app.binding.FragmentTemplateBinding;

import settings.AppSettings;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.elveren.datetimestamp.R;
import com.elveren.datetimestamp.models.DateFormatModel;
import com.elveren.datetimestamp.models.ItemModel;
import com.elveren.datetimestamp.models.LogoModel;
import com.elveren.datetimestamp.models.LogoUri;
import com.elveren.datetimestamp.models.TempConfig;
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

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * Subclasses must implement onBackPressedAction and assign binding before onCreateView runs. The
 * public fields are read and written directly rather than through accessors.
 */
public abstract class BaseWatermarkFragment<B extends androidx.viewbinding.ViewBinding> extends Fragment {

    /**
     * Set in onAttach and used by onCreate and loadDateFormats to reach preferences. It is null
     * before the fragment attaches.
     */
    public Context context;
    /**
     * Nothing here assigns this field, yet onCreateView returns binding.root, so a subclass has to
     * set it first or view creation throws a NullPointerException.
     */
    public FragmentTemplateBinding binding;

    /**
     * Rebuilt as a new list on each loadDateFormats call, with one entry per string of
     * R.array.datetime_format_array in array order, and the same list is handed to tempConfig.
     */
    public ArrayList<DateFormatModel> dateFormats;

    /*
    Remember orders - location area shift personnel supervisor note
     */

    public Integer[] basicLayoutIds = {R.id.temp_img_logo, R.id.txt_watermark_title,
            R.id.txt_date_time, R.id.rl_location, R.id.rl_area, R.id.rl_shift, R.id.rl_personnel,
            R.id.rl_supervisor, R.id.rl_note};

    /**
     * Holds 16 ids, the same count as fullIconIds; changing one array without the other leaves the
     * two lengths unequal.
     */
    public Integer[] fullLayoutIds = {R.id.temp_img_logo, R.id.txt_watermark_title,
            R.id.txt_date_time, R.id.rl_location, R.id.rl_area, R.id.rl_altitude, R.id.rl_azimuth,
            R.id.rl_coordinates, R.id.rl_temperature, R.id.rl_wind, R.id.rl_air_quality,
            R.id.rl_pm_2_5, R.id.rl_contractor, R.id.rl_supervisor, R.id.rl_worker, R.id.rl_note};

    /**
     * Holds 8 ids, matching the 8 entries of locationIconIds.
     */
    public Integer[] locationLayoutIds = {R.id.rl_location, R.id.rl_location_code, R.id.rl_area,
            R.id.rl_date_time, R.id.rl_coordinates, R.id.rl_altitude, R.id.rl_azimuth, R.id.rl_note};

    /**
     * Holds 10 ids, and its length pairs with noteIconIds (10) rather than with an array named
     * after subjects; rl_custom1 to rl_custom3 sit at indexes 7 to 9.
     */
    public Integer[] subjectLayoutIds = {R.id.temp_img_logo, R.id.txt_subject,
            R.id.rl_location, R.id.rl_area, R.id.rl_date_time,R.id.rl_days, R.id.rl_note,
            R.id.rl_custom1, R.id.rl_custom2, R.id.rl_custom3};

    /**
     * Holds 8 ids, matching the 8 entries of timeIconIds.
     */
    public Integer[] dateLayoutIds = {R.id.txt_subject, R.id.txt_date_format, R.id.txt_time,
            R.id.rl_location, R.id.rl_area, R.id.rl_personnel,R.id.rl_supervisor,R.id.rl_note };

    /**
     * Holds 8 ids, matching the 8 entries of nameIconIds.
     */
    public Integer[] nameLayoutIds = {R.id.txt_subject, R.id.temp_img_logo, R.id.rl_date_time,
            R.id.rl_location, R.id.rl_area, R.id.rl_name, R.id.rl_item_counts,R.id.rl_note };

    /**
     * Holds 11 ids, matching companyIconIds; rl_vehicle and rl_no sit at indexes 4 and 5.
     */
    public Integer[] companyLayoutIds = {R.id.rl_subject, R.id.rl_logo, R.id.rl_company,
            R.id.rl_mode, R.id.rl_vehicle, R.id.rl_no, R.id.rl_goods_details,R.id.rl_status,
            R.id.rl_date_time,R.id.rl_location, R.id.rl_note};

    /**
     * Holds 11 ids, matching the 11 entries of customerIconIds.
     */
    public Integer[] customerLayoutIds = {R.id.txt_watermark_title, R.id.rl_customer_name, R.id.rl_customer_id,
            R.id.rl_location, R.id.rl_sales_status, R.id.rl_date_format, R.id.rl_product_details,
            R.id.rl_product_code, R.id.rl_sales_person_details, R.id.rl_sales_person_position,
            R.id.rl_note};

    /**
     * Holds 9 ids using ll_ views, and its length pairs with departmentIconIds (9); ll_in_time and
     * ll_out_time sit at indexes 4 and 5.
     */
    public Integer[] attendanceLayoutIds = {R.id.txt_watermark_title, R.id.temp_img_logo, R.id.ll_name,
    R.id.ll_department, R.id.ll_in_time, R.id.ll_out_time, R.id.ll_date, R.id.ll_location, R.id.ll_note};

    /**
     * Holds 8 ids, and its length pairs with personnelIconIds (8).
     */
    public Integer[] employeeLayoutIds = {R.id.rl_subject, R.id.temp_img_logo, R.id.rl_employee, R.id.rl_employee_id,
        R.id.rl_department, R.id.rl_date_time, R.id.rl_location, R.id.rl_note};

    /**
     * The trailing comma adds no element, so this holds 9 ids, matching agendaIconIds;
     * rl_time_start and rl_time_end sit at indexes 1 and 2.
     */
    public Integer[] agendaLayoutIds = {R.id.ll_subject, R.id.rl_time_start, R.id.rl_time_end,
            R.id.rl_agenda, R.id.rl_note, R.id.rl_department, R.id.rl_attendance,
            R.id.rl_date_format, R.id.rl_location,};

    /**
     * Holds 9 ids, matching workshopIconIds; txt_time and txt_date_format sit at indexes 1 and 2.
     */
    public Integer[] workshopLayoutIds = {R.id.txt_subject, R.id.txt_time, R.id.txt_date_format,
            R.id.rl_workshop, R.id.rl_expert_name, R.id.rl_agenda, R.id.rl_location,
            R.id.rl_attendance, R.id.rl_note };

    /**
     * Holds 9 drawables, the same count as basicLayoutIds.
     */
    public Integer[] basicIconIds =  {R.drawable.ic_logo, R.drawable.ic_subject,
                    R.drawable.ic_date_format, R.drawable.ic_location, R.drawable.ic_area_template,
            R.drawable.ic_shift, R.drawable.ic_personnel, R.drawable.ic_supervisor,
            R.drawable.ic_note};

    /**
     * Holds 16 drawables, the same count as fullLayoutIds.
     */
    public Integer[] fullIconIds =  {R.drawable.ic_logo, R.drawable.ic_subject,
            R.drawable.ic_date_format, R.drawable.ic_location, R.drawable.ic_area_template,
            R.drawable.ic_altitude, R.drawable.ic_azimuth, R.drawable.ic_coordinates,
            R.drawable.ic_temperature, R.drawable.ic_wind_force, R.drawable.ic_air_quality,
            R.drawable.ic_pm_2_5, R.drawable.ic_contractor, R.drawable.ic_supervisor,
            R.drawable.ic_worker, R.drawable.ic_note};

    /**
     * Holds 8 drawables, the same count as locationLayoutIds.
     */
    public Integer[] locationIconIds =  {R.drawable.ic_location, R.drawable.ic_location_code,
            R.drawable.ic_area_template, R.drawable.ic_date_format, R.drawable.ic_coordinates,
            R.drawable.ic_altitude, R.drawable.ic_azimuth, R.drawable.ic_note};

    /**
     * ic_custom appears at indexes 7, 8 and 9, so three rows share one icon; the trailing comma
     * adds no null entry, leaving 10 elements.
     */
    public Integer[] noteIconIds = {R.drawable.ic_logo, R.drawable.ic_subject,
            R.drawable.ic_location, R.drawable.ic_area_template, R.drawable.ic_date_format,
            R.drawable.ic_no_of_days, R.drawable.ic_note,R.drawable.ic_custom,
            R.drawable.ic_custom,R.drawable.ic_custom, };

    /**
     * Holds 8 drawables, the same count as dateLayoutIds; the trailing comma adds nothing.
     */
    public Integer[] timeIconIds = {R.drawable.ic_subject, R.drawable.ic_time_format,
            R.drawable.ic_date_format, R.drawable.ic_location, R.drawable.ic_area_template,
            R.drawable.ic_personnel,R.drawable.ic_supervisor, R.drawable.ic_note,};

    /**
     * Holds 8 drawables, the same count as nameLayoutIds.
     */
    public Integer[] nameIconIds = {R.drawable.ic_subject, R.drawable.ic_logo,
            R.drawable.ic_date_format, R.drawable.ic_location, R.drawable.ic_area_template,
            R.drawable.ic_name, R.drawable.ic_no_of_item_counts, R.drawable.ic_note,};

    /**
     * ic_vehicle appears at both index 4 and index 5, so the rows at those positions show the same
     * icon.
     */
    public Integer[] companyIconIds = {R.drawable.ic_subject, R.drawable.ic_logo,
            R.drawable.ic_company_name, R.drawable.ic_transport_mode,R.drawable.ic_vehicle,
            R.drawable.ic_vehicle, R.drawable.ic_goods_details,R.drawable.ic_transport_status,
            R.drawable.ic_date_format,R.drawable.ic_location, R.drawable.ic_note};

    /**
     * Holds 11 drawables, the same count as customerLayoutIds.
     */
    public Integer[] customerIconIds = {R.drawable.ic_subject, R.drawable.ic_personnel,
            R.drawable.ic_customer_id, R.drawable.ic_location, R.drawable.ic_name,
            R.drawable.ic_date_format, R.drawable.ic_product_details,R.drawable.ic_product_code,
            R.drawable.ic_salesperson_details ,R.drawable.ic_salesperson_position ,
            R.drawable.ic_note};

    /**
     * ic_time_format appears at indexes 4 and 5, the positions of ll_in_time and ll_out_time in
     * attendanceLayoutIds.
     */
    public Integer[] departmentIconIds = {R.drawable.ic_subject, R.drawable.ic_logo,
            R.drawable.ic_personnel, R.drawable.ic_department, R.drawable.ic_time_format,
            R.drawable.ic_time_format, R.drawable.ic_date_format, R.drawable.ic_location,
            R.drawable.ic_note};

    /**
     * Holds 8 drawables, the same count as employeeLayoutIds.
     */
    public Integer[] personnelIconIds = {R.drawable.ic_subject, R.drawable.ic_logo,
            R.drawable.ic_personnel, R.drawable.ic_customer_id, R.drawable.ic_department,
            R.drawable.ic_date_format, R.drawable.ic_location, R.drawable.ic_note};

    /**
     * ic_time_format appears at indexes 1 and 2, the positions of the start and end time rows in
     * agendaLayoutIds.
     */
    public Integer[] agendaIconIds = {R.drawable.ic_subject, R.drawable.ic_time_format,
            R.drawable.ic_time_format,R.drawable.ic_agenda,R.drawable.ic_note,
            R.drawable.ic_department, R.drawable.ic_attendance, R.drawable.ic_date_format,
            R.drawable.ic_location};

    /**
     * Holds 9 drawables, the same count as workshopLayoutIds.
     */
    public Integer[] workshopIconIds = {R.drawable.ic_subject, R.drawable.ic_time_format,
            R.drawable.ic_date_format, R.drawable.ic_workshop,R.drawable.ic_personnel,
            R.drawable.ic_agenda, R.drawable.ic_location, R.drawable.ic_attendance,
            R.drawable.ic_note,};


    /**
     * Invoked from the callback registered in onCreateView for each back press while this
     * fragment's view exists. Because that callback is enabled, the default back navigation does
     * not run.
     */
    public abstract void onBackPressedAction();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stored so that onCreate and loadDateFormats can reach preferences; the fragment
        // lifecycle calls onAttach before onCreate, so the field is set by then.
        this.context = context;
    }

    /**
     * Parsed in onCreate from the saved JSON and written back whole by loadDateFormats, so it must
     * be non-null before loadDateFormats runs.
     */
    public TempConfig tempConfig;

    /**
     * Recreated on each onCreate and given the logo list that was just loaded.
     */
    public LogoModel logoModel;

    /**
     * This empty list is replaced in onCreate by the list that PreferenceUtility.getLogoModels
     * returns.
     */
    public ArrayList<LogoUri> logoUris = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Relies on context, which onAttach has already set.
        String jsonStr = PreferenceUtility.getTempConfigJson(context);

        Gson gson = new Gson();
        // For a non-generic class such as TempConfig, this TypeToken gives the same Type as
        // TempConfig.class.
        Type objectType = new TypeToken<TempConfig>(){}.getType();
        // Gson returns null for a null JSON string, which leaves tempConfig null, and the
        // setDateFormats call in loadDateFormats then throws.
        tempConfig = gson.fromJson(jsonStr, objectType);

        logoModel = new LogoModel();
        logoUris = PreferenceUtility.getLogoModels(context);
        logoModel.setLogoList(logoUris);

        // Must come after the parse above because it writes into tempConfig; it also overwrites
        // the saved config with the freshly built date list.
        loadDateFormats();

        // AppSettings is used through its class, so these fields are static and shared by every
        // screen that reads them, and the fragment that last ran onCreate sets their values.
        AppSettings.datePosition = PreferenceUtility.getDatePosition(context);
        // The date sheets' dismiss listeners and the previews read the stored index under this name.
        AppSettings.dateFormatIndex = AppSettings.datePosition;
    }

    /**
     * Marked final, so subclasses cannot inflate their own view here; they supply the view through
     * binding, whose root becomes the fragment's view.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        OnBackPressedDispatcher dispatcher = requireActivity().getOnBackPressedDispatcher();
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        if (viewLifecycleOwner == null) {
            throw new IllegalStateException("Can't access the Fragment View's LifecycleOwner when getView() is null i.e., before onCreateView() or after onDestroyView()");
        }
        // Tying the callback to the view's lifecycle owner removes it when the view is destroyed,
        // so recreating the view does not stack duplicate callbacks. The dispatcher gives
        // precedence to callbacks added later.
        dispatcher.addCallback(viewLifecycleOwner, new OnBackPressedCallback(true) {
            @Override
            public final void handleOnBackPressed() {
                onBackPressedAction();
            }
        });

        // binding must already be set by the subclass, since a null binding throws here.
        return binding.root;
    }

    /**
     * Example: a resource array of three strings yields three DateFormatModel entries at indexes 0
     * to 2, in resource order. The whole tempConfig, not only its date list, is then serialized
     * and saved again.
     */
    public final void loadDateFormats() {
        // getResources throws IllegalStateException when the fragment is not attached, so this
        // must run while the fragment is attached.
        String[] dateFormatsStr = getResources().getStringArray(R.array.datetime_format_array);
        // A new list is built on each call, so calling again does not append duplicate formats.
        dateFormats = new ArrayList<>();

        for (String str : dateFormatsStr) {
            DateFormatModel dateFormat = new DateFormatModel();
            dateFormat.setDateFormat(str);
            dateFormats.add(dateFormat);
        }
        // Replaces whatever date formats the saved JSON held with the list from resources.
        tempConfig.setDateFormats(dateFormats);
        Gson gson = new Gson();
        String json = gson.toJson(tempConfig);
        PreferenceUtility.setTempKey(context, json);
    }

    // Sets the result of the host activity
    public final void finishWithResult(int result) {
        // This only records the result code on the host activity. It does not finish the activity,
        // so the result reaches the caller only when something else finishes it, and
        // requireActivity throws when the fragment is detached.
        requireActivity().setResult(result);
    }

    public ArrayList<ItemModel> itemModels;

    /**
     * Reports whether any non-null item's subject string equals the argument exactly, case
     * included. items must be assigned before contains is called, or the loop throws. Every item
     * must be the SubjectItem type nested in the owner's class, or the cast throws
     * ClassCastException. An item with a null subject string throws, while a null argument just
     * yields false.
     */
    public static final class SubjectFilter<V, C> {
        /**
         * Must be assigned before contains runs; a null list throws at the loop unless owner
         * matches no branch.
         */
        public ArrayList<V> items;
        /**
         * Only the runtime class of owner matters, because it decides which SubjectItem type each
         * item is cast to.
         */
        public C owner;

        public SubjectFilter(C owner) {
            this.owner = owner;
        }

        /**
         * Tests owner against eleven watermark classes in turn, and WaterMark3 is not among them.
         * An owner of any other class skips every loop and returns false without reading items,
         * and within a branch the first match returns at once.
         */
        public final boolean contains(String subjectStr) {
            if (owner instanceof WaterMark1) {
                for (V item : items) {
                    // Example: with items [null, an item whose subject is "Site A"],
                    // contains("Site A") skips the null, matches the second item and returns true,
                    // while contains("site a") returns false.
                    if (item != null && ((WaterMark1.SubjectData.SubjectItem) item).getSubjectStr().equals(subjectStr)) {
                        return true;
                    }
                }
            } else if (owner instanceof WaterMark2) {
                for (V item : items) {
                    if (item != null && ((WaterMark2.SubjectData.SubjectItem) item).getSubjectStr().equals(subjectStr)) {
                        return true;
                    }
                }
            } else if (owner instanceof WaterMark4) {
                for (V item : items) {
                    if (item != null && ((WaterMark4.SubjectData.SubjectItem) item).getSubjectStr().equals(subjectStr)) {
                        return true;
                    }
                }
            } else if (owner instanceof WaterMark5) {
                for (V item : items) {
                    if (item != null && ((WaterMark5.SubjectData.SubjectItem) item).getSubjectStr().equals(subjectStr)) {
                        return true;
                    }
                }
            } else if (owner instanceof WaterMark6) {
                for (V item : items) {
                    if (item != null && ((WaterMark6.SubjectData.SubjectItem) item).getSubjectStr().equals(subjectStr)) {
                        return true;
                    }
                }
            } else if (owner instanceof WaterMark7) {
                for (V item : items) {
                    if (item != null && ((WaterMark7.SubjectData.SubjectItem) item).getSubjectStr().equals(subjectStr)) {
                        return true;
                    }
                }
            } else if (owner instanceof WaterMark8) {
                for (V item : items) {
                    if (item != null && ((WaterMark8.SubjectData.SubjectItem) item).getSubjectStr().equals(subjectStr)) {
                        return true;
                    }
                }
            } else if (owner instanceof WaterMark9) {
                for (V item : items) {
                    if (item != null && ((WaterMark9.SubjectData.SubjectItem) item).getSubjectStr().equals(subjectStr)) {
                        return true;
                    }
                }
            } else if (owner instanceof WaterMark10) {
                for (V item : items) {
                    if (item != null && ((WaterMark10.SubjectData.SubjectItem) item).getSubjectStr().equals(subjectStr)) {
                        return true;
                    }
                }
            } else if (owner instanceof WaterMark11) {
                for (V item : items) {
                    if (item != null && ((WaterMark11.SubjectData.SubjectItem) item).getSubjectStr().equals(subjectStr)) {
                        return true;
                    }
                }
            } else if (owner instanceof WaterMark12) {
                for (V item : items) {
                    if (item != null && ((WaterMark12.SubjectData.SubjectItem) item).getSubjectStr().equals(subjectStr)) {
                        return true;
                    }
                }
            }
            return false;
        }
    }

    /**
     * Works like SubjectFilter, but over each item's note string, and it accepts all twelve
     * classes WaterMark1 to WaterMark12 as owners. items must be set, each non-null item must be
     * the owner class's NoteData.NoteItem, an item with a null note throws, and a null argument
     * gives false.
     */
    public static final class NoteFilter<V, C> {
        public ArrayList<V> items;
        public C owner;

        public NoteFilter(C owner) {
            this.owner = owner;
        }

        /**
         * The branches differ only in the cast, so a new watermark class needs a branch of its own
         * here; without one, its owner falls through to false.
         */
        public final boolean contains(String noteStr) {
            if (owner instanceof WaterMark1) {
                for (V item : items) {
                    if (item != null && ((WaterMark1.NoteData.NoteItem) item).getNoteStr().equals(noteStr)) {
                        return true;
                    }
                }
            } else if (owner instanceof WaterMark2) {
                for (V item : items) {
                    if (item != null && ((WaterMark2.NoteData.NoteItem) item).getNoteStr().equals(noteStr)) {
                        return true;
                    }
                }
            } else if (owner instanceof WaterMark3) {
                for (V item : items) {
                    if (item != null && ((WaterMark3.NoteData.NoteItem) item).getNoteStr().equals(noteStr)) {
                        return true;
                    }
                }
            } else if (owner instanceof WaterMark4) {
                for (V item : items) {
                    if (item != null && ((WaterMark4.NoteData.NoteItem) item).getNoteStr().equals(noteStr)) {
                        return true;
                    }
                }
            } else if (owner instanceof WaterMark5) {
                for (V item : items) {
                    if (item != null && ((WaterMark5.NoteData.NoteItem) item).getNoteStr().equals(noteStr)) {
                        return true;
                    }
                }
            } else if (owner instanceof WaterMark6) {
                for (V item : items) {
                    if (item != null && ((WaterMark6.NoteData.NoteItem) item).getNoteStr().equals(noteStr)) {
                        return true;
                    }
                }
            } else if (owner instanceof WaterMark7) {
                for (V item : items) {
                    if (item != null && ((WaterMark7.NoteData.NoteItem) item).getNoteStr().equals(noteStr)) {
                        return true;
                    }
                }
            } else if (owner instanceof WaterMark8) {
                for (V item : items) {
                    if (item != null && ((WaterMark8.NoteData.NoteItem) item).getNoteStr().equals(noteStr)) {
                        return true;
                    }
                }
            } else if (owner instanceof WaterMark9) {
                for (V item : items) {
                    if (item != null && ((WaterMark9.NoteData.NoteItem) item).getNoteStr().equals(noteStr)) {
                        return true;
                    }
                }
            } else if (owner instanceof WaterMark10) {
                for (V item : items) {
                    if (item != null && ((WaterMark10.NoteData.NoteItem) item).getNoteStr().equals(noteStr)) {
                        return true;
                    }
                }
            } else if (owner instanceof WaterMark11) {
                for (V item : items) {
                    if (item != null && ((WaterMark11.NoteData.NoteItem) item).getNoteStr().equals(noteStr)) {
                        return true;
                    }
                }
            } else if (owner instanceof WaterMark12) {
                for (V item : items) {
                    if (item != null && ((WaterMark12.NoteData.NoteItem) item).getNoteStr().equals(noteStr)) {
                        return true;
                    }
                }
            }
            return false;
        }
    }

    /**
     * Unlike the other filters, the owner here is one of WaterMark4's CustomData1, CustomData2 or
     * CustomData3 objects, not a watermark, and each non-null item must be that holder's nested
     * CustomItem. Any other owner returns false.
     */
    public static final class CustomFilter<V, C> {
        public ArrayList<V> items;
        public C owner;

        public CustomFilter(C owner) {
            this.owner = owner;
        }

        /**
         * Example: with a CustomData2 owner and items whose custom strings are "A" and "B",
         * contains("B") casts each item to CustomData2.CustomItem and returns true on the second
         * item.
         */
        public final boolean contains(String customStr) {
            if (owner instanceof WaterMark4.CustomData1) {
                for (V item : items) {
                    if (item != null && ((WaterMark4.CustomData1.CustomItem) item).getCustomStr().equals(customStr)) {
                        return true;
                    }
                }
            } else if (owner instanceof WaterMark4.CustomData2) {
                for (V item : items) {
                    if (item != null && ((WaterMark4.CustomData2.CustomItem) item).getCustomStr().equals(customStr)) {
                        return true;
                    }
                }
            } else if (owner instanceof WaterMark4.CustomData3) {
                for (V item : items) {
                    if (item != null && ((WaterMark4.CustomData3.CustomItem) item).getCustomStr().equals(customStr)) {
                        return true;
                    }
                }
            }
            return false;
        }
    }

    /**
     * Accepts only WaterMark1, WaterMark2 and WaterMark5 owners, and any other owner returns
     * false. items must be set, and each non-null item must be the owner's
     * SupervisorData.SupervisorItem.
     */
    public static final class SupervisorFilter<V, C> {
        public ArrayList<V> items;
        public C owner;

        public SupervisorFilter(C owner) {
            this.owner = owner;
        }

        /**
         * An empty items list returns false for any argument, because no loop body runs.
         */
        public final boolean contains(String supervisorStr) {
            if (owner instanceof WaterMark1) {
                for (V item : items) {
                    if (item != null && ((WaterMark1.SupervisorData.SupervisorItem) item).getSupervisorStr().equals(supervisorStr)) {
                        return true;
                    }
                }
            } else if (owner instanceof WaterMark2) {
                for (V item : items) {
                    if (item != null && ((WaterMark2.SupervisorData.SupervisorItem) item).getSupervisorStr().equals(supervisorStr)) {
                        return true;
                    }
                }
            } else if (owner instanceof WaterMark5) {
                for (V item : items) {
                    if (item != null && ((WaterMark5.SupervisorData.SupervisorItem) item).getSupervisorStr().equals(supervisorStr)) {
                        return true;
                    }
                }
            }
            return false;
        }
    }

    /**
     * Accepts only WaterMark1 and WaterMark5 owners; for any other owner it returns false without
     * reading items.
     */
    public static final class PersonnelFilter<V, C> {
        public ArrayList<V> items;
        public C owner;

        public PersonnelFilter(C owner) {
            this.owner = owner;
        }

        /**
         * A null argument returns false, since equals(null) is false for any String; only a null
         * personnel string stored on an item throws.
         */
        public final boolean contains(String personnelStr) {
            if (owner instanceof WaterMark1) {
                for (V item : items) {
                    if (item != null && ((WaterMark1.PersonnelData.PersonnelItem) item).getPersonnelStr().equals(personnelStr)) {
                        return true;
                    }
                }
            } else if (owner instanceof WaterMark5) {
                for (V item : items) {
                    if (item != null && ((WaterMark5.PersonnelData.PersonnelItem) item).getPersonnelStr().equals(personnelStr)) {
                        return true;
                    }
                }
            }
            return false;
        }
    }

    /**
     * Accepts only WaterMark9, WaterMark10 and WaterMark11 owners, and each non-null item must be
     * that class's DepartmentData.DepartmentItem.
     */
    public static final class DepartmentFilter<V, C> {
        public ArrayList<V> items;
        public C owner;

        public DepartmentFilter(C owner) {
            this.owner = owner;
        }

        /**
         * Matching is exact: "HR" and "hr " do not match, because no trimming or case folding is
         * done.
         */
        public final boolean contains(String departmentStr) {
            if (owner instanceof WaterMark9) {
                for (V item : items) {
                    if (item != null && ((WaterMark9.DepartmentData.DepartmentItem) item).getDepartmentStr().equals(departmentStr)) {
                        return true;
                    }
                }
            } else if (owner instanceof WaterMark10) {
                for (V item : items) {
                    if (item != null && ((WaterMark10.DepartmentData.DepartmentItem) item).getDepartmentStr().equals(departmentStr)) {
                        return true;
                    }
                }
            } else if (owner instanceof WaterMark11) {
                for (V item : items) {
                    if (item != null && ((WaterMark11.DepartmentData.DepartmentItem) item).getDepartmentStr().equals(departmentStr)) {
                        return true;
                    }
                }
            }
            return false;
        }
    }

    /**
     * Accepts only WaterMark11 and WaterMark12 owners; any other owner returns false.
     */
    public static final class AgendaFilter<V, C> {
        public ArrayList<V> items;
        public C owner;

        public AgendaFilter(C owner) {
            this.owner = owner;
        }

        /**
         * Returns at the first match, so duplicate entries later in the list are never read.
         */
        public final boolean contains(String agendaStr) {
            if (owner instanceof WaterMark11) {
                for (V item : items) {
                    if (item != null && ((WaterMark11.AgendaData.AgendaItem) item).getAgendaStr().equals(agendaStr)) {
                        return true;
                    }
                }
            } else if (owner instanceof WaterMark12) {
                for (V item : items) {
                    if (item != null && ((WaterMark12.AgendaData.AgendaItem) item).getAgendaStr().equals(agendaStr)) {
                        return true;
                    }
                }
            }
            return false;
        }
    }

    /**
     * Accepts only WaterMark6, WaterMark9 and WaterMark10 owners, and each non-null item must be
     * that class's NameData.NameItem.
     */
    public static final class NameFilter<V, C> {
        public ArrayList<V> items;
        public C owner;

        public NameFilter(C owner) {
            this.owner = owner;
        }

        /**
         * Each item is cast inside the loop, so an item of the wrong type placed after a match is
         * never cast; whether a ClassCastException occurs depends on where the match falls.
         */
        public final boolean contains(String nameStr) {
            if (owner instanceof WaterMark6) {
                for (V item : items) {
                    if (item != null && ((WaterMark6.NameData.NameItem) item).getNameStr().equals(nameStr)) {
                        return true;
                    }
                }
            } else if (owner instanceof WaterMark9) {
                for (V item : items) {
                    if (item != null && ((WaterMark9.NameData.NameItem) item).getNameStr().equals(nameStr)) {
                        return true;
                    }
                }
            } else if (owner instanceof WaterMark10) {
                for (V item : items) {
                    if (item != null && ((WaterMark10.NameData.NameItem) item).getNameStr().equals(nameStr)) {
                        return true;
                    }
                }
            }
            return false;
        }
    }
}
