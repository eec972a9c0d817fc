/*
 * Abstract activity base that holds, for each of twelve watermark templates, a model field and an
 * array of the view ids in that template's layout. It also holds a date-format list, a TempConfig
 * and a Context. It declares no methods, and every field is public and mutable, so subclasses and
 * other classes read and assign them directly. The arrays are built when the activity instance is
 * constructed, while the model and other object fields stay null until something assigns them.
 */
package com.elveren.datetimestamp.helpers;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import com.elveren.datetimestamp.R;
import com.elveren.datetimestamp.models.DateFormatModel;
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

import java.util.ArrayList;

// View ids that make up each watermark template layout.
public abstract class WatermarkLayoutConfig extends AppCompatActivity {


    public WaterMark1 waterMark1;
    /**
     * Nine entries, from the logo and title through the date-time row to the people rows and the
     * note. Each R.id value comes from the layouts, so renaming a view id breaks compilation here.
     */
    public Integer[] fullLayoutIds = new Integer[]{
            R.id.temp_img_logo,
            R.id.txt_watermark_title,
            R.id.txt_date_time,
            R.id.rl_location,
            R.id.rl_area,
            R.id.rl_shift,
            R.id.rl_personnel,
            R.id.rl_supervisor,
            R.id.rl_note
    };

    public WaterMark2 waterMark2;
    /**
     * The longest list at sixteen entries. It adds altitude, azimuth, coordinates, weather and
     * air-quality rows to the location, area and people rows.
     */
    public Integer[] extendedLayoutIds = new Integer[]{
            R.id.temp_img_logo,
            R.id.txt_watermark_title,
            R.id.txt_date_time,
            R.id.rl_location,
            R.id.rl_area,
            R.id.rl_altitude,
            R.id.rl_azimuth,
            R.id.rl_coordinates,
            R.id.rl_temperature,
            R.id.rl_wind,
            R.id.rl_air_quality,
            R.id.rl_pm_2_5,
            R.id.rl_contractor,
            R.id.rl_supervisor,
            R.id.rl_worker,
            R.id.rl_note
    };

    public WaterMark3 waterMark3;
    /**
     * Eight entries with no logo or title view. It starts with the location row and adds a
     * location code row.
     */
    public Integer[] locationLayoutIds = new Integer[]{
            R.id.rl_location,
            R.id.rl_location_code,
            R.id.rl_area,
            R.id.rl_date_time,
            R.id.rl_coordinates,
            R.id.rl_altitude,
            R.id.rl_azimuth,
            R.id.rl_note
    };

    public WaterMark4 waterMark4;
    /**
     * Ten entries, ending with three numbered custom rows.
     */
    public Integer[] subjectLayoutIds = new Integer[]{
            R.id.temp_img_logo,
            R.id.txt_subject,
            R.id.rl_location,
            R.id.rl_area,
            R.id.rl_date_time,
            R.id.rl_days,
            R.id.rl_note,
            R.id.rl_custom1,
            R.id.rl_custom2,
            R.id.rl_custom3
    };

    /**
     * Not initialized here, so it stays null until code elsewhere assigns a list.
     */
    public ArrayList<DateFormatModel> dateFormats;

    public WaterMark5 waterMark5;

    /**
     * Keeps the date and the time in two separate text views instead of a single date-time row.
     */
    public Integer[] dateFormatLayoutIds = new Integer[]{
            R.id.txt_subject,
            R.id.txt_date_format,
            R.id.txt_time,
            R.id.rl_location,
            R.id.rl_area,
            R.id.rl_personnel,
            R.id.rl_supervisor,
            R.id.rl_note
    };

    public WaterMark6 waterMark6;
    /**
     * Puts the subject before the logo, while the nine-entry full list starts with the logo.
     */
    public Integer[] nameLayoutIds = new Integer[]{
            R.id.txt_subject,
            R.id.temp_img_logo,
            R.id.rl_date_time,
            R.id.rl_location,
            R.id.rl_area,
            R.id.rl_name,
            R.id.rl_item_counts,
            R.id.rl_note
    };
    public WaterMark7 waterMark7;
    /**
     * Uses an rl_logo row rather than the temp_img_logo view that most other lists use.
     */
    public Integer[] vehicleLayoutIds = new Integer[]{
            R.id.rl_subject,
            R.id.rl_logo,
            R.id.rl_company,
            R.id.rl_mode,
            R.id.rl_vehicle,
            R.id.rl_no,
            R.id.rl_goods_details,
            R.id.rl_status,
            R.id.rl_date_time,
            R.id.rl_location,
            R.id.rl_note
    };
    public WaterMark8 waterMark8;
    /**
     * Eleven entries built around customer, product and sales-person rows, with no logo view.
     */
    public Integer[] salesLayoutIds = new Integer[]{
            R.id.txt_watermark_title,
            R.id.rl_customer_name,
            R.id.rl_customer_id,
            R.id.rl_location,
            R.id.rl_sales_status,
            R.id.rl_date_format,
            R.id.rl_product_details,
            R.id.rl_product_code,
            R.id.rl_sales_person_details,
            R.id.rl_sales_person_position,
            R.id.rl_note
    };
    public WaterMark9 waterMark9;
    /**
     * After the title and logo it uses ll_ ids throughout, and it splits the time into in and out
     * rows.
     */
    public Integer[] lineLayoutIds = new Integer[]{
            R.id.txt_watermark_title,
            R.id.temp_img_logo,
            R.id.ll_name,
            R.id.ll_department,
            R.id.ll_in_time,
            R.id.ll_out_time,
            R.id.ll_date,
            R.id.ll_location,
            R.id.ll_note
    };
    public WaterMark10 waterMark10;
    public Integer[] employeeLayoutIds = new Integer[]{
            R.id.rl_subject,
            R.id.temp_img_logo,
            R.id.rl_employee,
            R.id.rl_employee_id,
            R.id.rl_department,
            R.id.rl_date_time,
            R.id.rl_location,
            R.id.rl_note
    };
    public WaterMark11 waterMark11;
    /**
     * Has no logo or title view, and the start and end time rows come right after the subject.
     */
    public Integer[] agendaLayoutIds = new Integer[]{
            R.id.ll_subject,
            R.id.rl_time_start,
            R.id.rl_time_end,
            R.id.rl_agenda,
            R.id.rl_note,
            R.id.rl_department,
            R.id.rl_attendance,
            R.id.rl_date_format,
            R.id.rl_location
    };
    public WaterMark12 waterMark12;
    /**
     * Reuses the separate time and date-format text views that the date-format list also has.
     */
    public Integer[] workshopLayoutIds = new Integer[]{
            R.id.txt_subject,
            R.id.txt_time,
            R.id.txt_date_format,
            R.id.rl_workshop,
            R.id.rl_expert_name,
            R.id.rl_agenda,
            R.id.rl_location,
            R.id.rl_attendance,
            R.id.rl_note
    };
    /**
     * Like the template model fields, it is assigned elsewhere and is null until then.
     */
    public TempConfig tempConfig;
    /**
     * Kept apart from the activity itself, which is already a Context, and it is null until
     * assigned.
     */
    public Context context;


}
