/*
 * Fills an inflated watermark template with strings, images and a text color, and exposes the
 * filled layout through getTemplateView and getLLWatermark. setTemplateView inflates a layout
 * resource into templateView. The single-field setters then look up one child by id, write into
 * it, and mostly collapse the enclosing row to GONE when the value is empty. setTextValues accepts
 * any of twelve watermark model types and builds an ordered list of strings from the model's
 * selected items, the shared AppSettings fields, preferences and the device clock. It then writes
 * that list into every TextView, in the depth-first order collectTextViews returns. templateView
 * must be set before any other method that reads it, or a NullPointerException follows.
 */
package app.watermark.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.elveren.datetimestamp.R;
import com.elveren.datetimestamp.models.TextViewData;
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

import kotlin.jvm.internal.Intrinsics;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import settings.AppSettings;

/**
 * The view's own measured size comes straight from onMeasure's arguments, while all displayed
 * content lives in the separately inflated templateView. Per-instance state is just templateView,
 * the last raw location string and the context given at construction.
 */
public final class WaterMarkView extends View {
    /**
     * Root of the inflated template. It is null until setTemplateView runs. Each later
     * setTemplateView call replaces it with a fresh inflation, so texts, colors and visibility set
     * on the previous one are not carried over.
     */
    public RelativeLayout templateView;
    /**
     * Raw string last passed to setLocation, kept even when it is null, empty or "-". The
     * auto-location text substituted on screen for "" or "-" is never stored here.
     */
    public String location;
    /**
     * Context from the constructor. It is used to inflate the template, to start Glide requests
     * and for every PreferenceUtility read in this class.
     */
    public Context context;

    /**
     * Only stores the context; no template exists yet, so setTemplateView has to be called before
     * any setter, setColorCode or setTextValues.
     */
    public WaterMarkView(Context context) {
        super(context);
        new SparseArray();
        this.context = context;
    }

    // Recursively gathers every TextView under the given view, in layout order.
    public static ArrayList collectTextViews(View view) {
        // A leaf ends the recursion: it yields a one-element list when it is a TextView and an
        // empty list otherwise, so ImageViews and plain views take no slot in the order
        // setTextValues relies on.
        if (!(view instanceof ViewGroup)) {
            ArrayList arrayList = new ArrayList();
            if (view instanceof TextView) {
                arrayList.add(view);
            }
            return arrayList;
        }
        ArrayList arrayList2 = new ArrayList();
        ViewGroup viewGroup = (ViewGroup) view;
        // Children are visited by index from 0, and each child's whole subtree is appended before
        // the next child, giving depth-first order. A root holding a row with TextViews A and B,
        // followed by TextView C, yields [A, B, C].
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            arrayList2.addAll(collectTextViews(viewGroup.getChildAt(i)));
        }
        return arrayList2;
    }

    /**
     * Same result as formatCurrentTime: a pattern taken from a model's date-format list is applied
     * to the clock at the moment of the call, not to any stored date.
     */
    public static String formatDate(String str) {
        return formatCurrentTime(str);
    }

    public static String formatCurrentTime(String str) {
        // The instant is read fresh on every call, so two calls made in the same pass can differ
        // if a minute boundary passes between them.
        Date time = Calendar.getInstance().getTime();
        // A new SimpleDateFormat in the device's default locale is built per call, so month names
        // and the AM/PM marker follow that locale. At 14:05, "HH:mm" gives "14:05" and "hh:mm a"
        // gives "02:05 PM" in an English locale. A malformed pattern makes the constructor throw
        // IllegalArgumentException, and nothing here catches it.
        return new SimpleDateFormat(str, Locale.getDefault()).format(time);
    }

    /**
     * Returns null when the template has no ll_watermark. A ClassCastException is thrown if that
     * id belongs to a view that is not a LinearLayout.
     */
    public LinearLayout getLLWatermark() {
        return (LinearLayout) templateView.findViewById(R.id.ll_watermark);
    }

    public String getLocation() {
        return location;
    }

    public RelativeLayout getTemplateView() {
        return templateView;
    }

    public ArrayList<TextViewData> getTextViews() {
        return null;
    }

    /**
     * The measured width and height are taken directly from the two incoming ints; templateView
     * plays no part in this view's own measurement.
     */
    @Override
    public final void onMeasure(int i, int i2) {
        setMeasuredDimension(i, i2);
    }

    /**
     * Writes text only. An empty value leaves the air-quality view visible, unlike the altitude,
     * area, azimuth, coordinates, weather and wind setters. A template without txt_air_quality
     * makes this a no-op.
     */
    public void setAirQuality(String str) {
        TextView textView = templateView.findViewById(R.id.txt_air_quality);
        if (textView != null) {
            textView.setText(str);
        }
    }

    /**
     * The null checks let one setter serve every template layout: a template lacking
     * txt_altitude_val or rl_altitude simply skips that step.
     */
    public void setAltitude(String str) {
        TextView textView = templateView.findViewById(R.id.txt_altitude_val);
        if (textView != null) {
            textView.setText(str);
        }
        // TextUtils.isEmpty is true for both null and "", and then the rl_altitude row is set to
        // GONE (8), so it takes no space. A later non-empty value only sets the text and never
        // makes the row VISIBLE again; only a fresh setTemplateView brings it back.
        if (TextUtils.isEmpty(str)) {
            ViewGroup viewGroup = templateView.findViewById(R.id.rl_altitude);
            if (viewGroup != null) {
                viewGroup.setVisibility(8);
            }
        }
    }

    /**
     * Same pattern as setAltitude, applied to txt_area_val and its rl_area row.
     */
    public void setArea(String str) {
        TextView textView = templateView.findViewById(R.id.txt_area_val);
        if (textView != null) {
            textView.setText(str);
        }
        // Null or "" hides rl_area with GONE; a non-empty value afterwards does not restore it.
        if (TextUtils.isEmpty(str)) {
            ViewGroup viewGroup = templateView.findViewById(R.id.rl_area);
            if (viewGroup != null) {
                viewGroup.setVisibility(8);
            }
        }
    }

    /**
     * Same pattern as setAltitude, applied to txt_azimuth_val and the rl_azimuth row.
     */
    public void setAzimuth(String str) {
        TextView textView = templateView.findViewById(R.id.txt_azimuth_val);
        if (textView != null) {
            textView.setText(str);
        }
        // Null or "" hides rl_azimuth with GONE; it stays hidden for the life of this template.
        if (TextUtils.isEmpty(str)) {
            ViewGroup viewGroup = templateView.findViewById(R.id.rl_azimuth);
            if (viewGroup != null) {
                viewGroup.setVisibility(8);
            }
        }
    }

    /**
     * Applies one color to every TextView the recursive walk finds, labels and values alike,
     * including any text earlier written by setTextValues.
     */
    public void setColorCode(String str) {
        ArrayList collectTextViews = collectTextViews(templateView);
        // The string is parsed inside the loop, once per TextView. "#FF0000" or "red" parses,
        // while an unrecognised value throws IllegalArgumentException at the first TextView,
        // before any color changes. With no TextViews in the template, nothing is parsed and
        // nothing throws.
        for (int i = 0; i < collectTextViews.size(); i++) {
            TextView textView = (TextView) collectTextViews.get(i);
            if (textView != null) {
                textView.setTextColor(Color.parseColor(str));
            }
        }
    }

    /**
     * Same pattern as setAltitude, applied to txt_coordinates and the rl_coordinates row.
     */
    public void setCoordinates(String str) {
        TextView textView = templateView.findViewById(R.id.txt_coordinates);
        if (textView != null) {
            textView.setText(str);
        }
        // Null or "" hides rl_coordinates with GONE, with no way back short of re-inflating.
        if (TextUtils.isEmpty(str)) {
            ViewGroup viewGroup = templateView.findViewById(R.id.rl_coordinates);
            if (viewGroup != null) {
                viewGroup.setVisibility(8);
            }
        }
    }

    /**
     * Sets the location text, falling back to the auto location for placeholder values. It then
     * shows or hides two location containers based on whether the raw argument is empty.
     */
    public void setLocation(String str) {
        int i;
        ViewGroup viewGroup;
        ViewGroup viewGroup2;
        // Stored before any view lookup, so getLocation returns the raw argument even when the
        // template has none of the location views.
        this.location = str;
        TextView textView = templateView.findViewById(R.id.txt_location_val);
        // A null argument skips the text update entirely, leaving whatever the TextView showed
        // before.
        if (textView != null && str != null) {
            textView.setText(str);
            // "" and "-" both mean no location was chosen, so the text just set is replaced by the
            // auto location from preferences. The field above keeps the raw value.
            if (str.equals("") || str.equals("-")) {
                textView.setText(PreferenceUtility.getAutoLocation(this.context));
            }
        }
        // Visibility is decided by TextUtils.isEmpty, which treats "-" as non-empty. For "-", both
        // containers become VISIBLE and show the auto location. For "" or null, this branch hides
        // them, even though "" did get auto-location text above.
        if (TextUtils.isEmpty(str)) {
            viewGroup = (ViewGroup) templateView.findViewById(R.id.rl_location);
            viewGroup2 = (ViewGroup) templateView.findViewById(R.id.ll_location);
            i = 8;
            // The rl_location row is hidden unless the template position preference equals 2; in
            // that case its current visibility is left as it is.
            if (viewGroup != null && PreferenceUtility.getTempPosition(this.context) != 2) {
                viewGroup.setVisibility(8);
            }
            // Each branch returns early when ll_location is missing, so the shared setVisibility
            // call at the end only runs on a non-null group. i carries GONE (8) from this branch
            // or VISIBLE (0) from the other.
            if (viewGroup2 == null) {
                return;
            }
        } else {
            // A non-empty value forces rl_location back to VISIBLE, undoing an earlier hide. The
            // other row setters never do this.
            viewGroup = (ViewGroup) templateView.findViewById(R.id.rl_location);
            viewGroup2 = (ViewGroup) templateView.findViewById(R.id.ll_location);
            i = 0;
            if (viewGroup != null) {
                viewGroup.setVisibility(0);
            }
            if (viewGroup2 == null) {
                return;
            }
        }
        // Applies the visibility chosen by the branch taken: "" or null hides ll_location, while
        // "-" or a real name shows it.
        viewGroup2.setVisibility(i);
    }

    /**
     * Text only, and no hiding on empty. A template without txt_location_code makes this a no-op.
     */
    public void setLocationCode(String str) {
        TextView textView = templateView.findViewById(R.id.txt_location_code);
        if (textView != null) {
            textView.setText(str);
        }
    }

    /**
     * Writes the bitmap into temp_img_logo when the template has that view; otherwise the call
     * does nothing.
     */
    public void setLogo(Bitmap bitmap) {
        ImageView imageView = templateView.findViewById(R.id.temp_img_logo);
        if (imageView != null) {
            imageView.setImageBitmap(bitmap);
        }
    }

    /**
     * Text only, with no row hiding on empty. It is skipped when the template has no txt_pm_2_5.
     */
    public void setPM_2_5(String str) {
        TextView textView = templateView.findViewById(R.id.txt_pm_2_5);
        if (textView != null) {
            textView.setText(str);
        }
    }

    /**
     * Must run before any setter or setTextValues, because they all dereference templateView.
     */
    public void setTemplateView(int i) {
        // Inflating with a null parent means layout parameters declared on the XML root are not
        // applied to templateView, and templateView is not attached to any parent by this call.
        this.templateView = (RelativeLayout) LayoutInflater.from(this.context).inflate(i, (ViewGroup) null);
        // This view's own params get a width of the stampsize_medium dimension converted to
        // pixels, and a height of -2, which is WRAP_CONTENT.
        setLayoutParams(new RelativeLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.stampsize_medium), -2));
    }

    /**
     * Same pattern as setAltitude, applied to txt_temperature and the rl_temperature row.
     */
    public void setWeather(String str) {
        TextView textView = templateView.findViewById(R.id.txt_temperature);
        if (textView != null) {
            textView.setText(str);
        }
        // Null or "" hides rl_temperature with GONE. img_temperature is not touched here, so an
        // icon loaded by setWeatherImage stays in the hidden row.
        if (TextUtils.isEmpty(str)) {
            ViewGroup viewGroup = templateView.findViewById(R.id.rl_temperature);
            if (viewGroup != null) {
                viewGroup.setVisibility(8);
            }
        }
    }

    /**
     * Passes the string to Glide as the image source for img_temperature. Glide loads
     * asynchronously, so the image may appear after this method returns. A template without
     * img_temperature skips the request.
     */
    public void setWeatherImage(String str) {
        ImageView imageView = templateView.findViewById(R.id.img_temperature);
        if (imageView != null) {
            try {
                // Errors thrown while building or starting the request are printed and swallowed,
                // so they never reach the caller. Failures during the later asynchronous load are
                // reported by Glide, not by this try block.
                RequestManager e = Glide.with(this.context);
                e.getClass();
                e.load(str).into(imageView);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    /**
     * Same pattern as setAltitude, applied to txt_wind and the rl_wind row.
     */
    public void setWindSpeed(String str) {
        TextView textView = templateView.findViewById(R.id.txt_wind);
        if (textView != null) {
            textView.setText(str);
        }
        // Null or "" hides rl_wind with GONE; a later non-empty value only changes the text.
        if (TextUtils.isEmpty(str)) {
            ViewGroup viewGroup = templateView.findViewById(R.id.rl_wind);
            if (viewGroup != null) {
                viewGroup.setVisibility(8);
            }
        }
    }

    // Fills the template's TextViews, in order, with the values of the given watermark model.
    public void setTextValues(Object obj) {
        // Ends up holding one string per target TextView, in template order. It stays empty when
        // obj matches none of the twelve model types, and the final loop then throws
        // IndexOutOfBoundsException at the first TextView.
        ArrayList arrayList = new ArrayList();
        // str2 is the "-" placeholder that nearly every selection scan copies as its starting
        // value, and that the location fallbacks compare against. Where a branch reassigns str2
        // itself, it does so only in its last scan, after which nothing compares against it. Code
        // added after that point would see the last selection instead of "-".
        String str2 = "-";
        if (obj instanceof WaterMark1) {
            ArrayList arrayList2 = new ArrayList();
            WaterMark1 waterMark1 = (WaterMark1) obj;
            String str3 = str2;
            // Selection-scan pattern used throughout: every item is visited, and each selected one
            // overwrites the result. With several selected, the last wins: [A off, B on, C on]
            // yields C. With none selected or an empty list, "-" remains.
            for (int i2 = 0; i2 < waterMark1.getSubjectData().getSubjectsList().size(); i2++) {
                if (waterMark1.getSubjectData().getSubjectsList().get(i2).isSelected()) {
                    str3 = waterMark1.getSubjectData().getSubjectsList().get(i2).getSubjectStr();
                }
            }
            arrayList2.add(str3);
            // The pattern comes from the model's date-format list at the shared
            // AppSettings.dateFormatIndex. An index at or past the list's size makes get throw
            // IndexOutOfBoundsException, which is not caught here.
            arrayList2.add(formatDate(waterMark1.getDateFormatData().getDateFormatsList().get(AppSettings.dateFormatIndex).getFormatStr()));
            // locationType 0 takes the auto location from preferences and ignores the model's
            // custom items entirely. Any other value scans the custom items.
            if (AppSettings.locationType == 0) {
                arrayList2.add(PreferenceUtility.getAutoLocation(this.context));
            } else {
                String str4 = str2;
                for (int i3 = 0; i3 < waterMark1.getLocationData().getCustomLocationItems().size(); i3++) {
                    if (waterMark1.getLocationData().getCustomLocationItems().get(i3).isSelected()) {
                        str4 = waterMark1.getLocationData().getCustomLocationItems().get(i3).getLocationStr();
                    }
                }
                // When no item is selected, str4 is still the "-" default, so the auto location is
                // used; an empty custom location falls back to it as well.
                if ("".equals(str4) || str2.equals(str4)) {
                    str4 = PreferenceUtility.getAutoLocation(this.context);
                }
                arrayList2.add(str4);
            }
            // Labels are list entries of their own, so each label and value pair occupies two
            // consecutive TextViews in the template.
            arrayList2.add("Area:");
            // With areaMode 0 the auto area from preferences is used. Otherwise an unselected
            // custom area stays "-", since unlike location there is no fallback to the auto value.
            int i4 = AppSettings.areaMode;
            String str5 = "-";
            if (i4 == 0) {
                arrayList2.add(PreferenceUtility.getAutoArea(this.context));
            } else {
                String str6 = str2;
                for (int i5 = 0; i5 < waterMark1.getAreaData().getCustomAreaItems().size(); i5++) {
                    if (waterMark1.getAreaData().getCustomAreaItems().get(i5).isSelected()) {
                        str6 = waterMark1.getAreaData().getCustomAreaItems().get(i5).getAreaStr();
                    }
                }
                arrayList2.add(str6);
            }
            arrayList2.add("Shift:");
            // str5 stays "-" when the shift list is empty; otherwise it takes the scan's result,
            // which is also "-" if nothing is selected.
            if (waterMark1.getShiftData().getShiftList().size() > 0) {
                String str7 = str2;
                for (int i6 = 0; i6 < waterMark1.getShiftData().getShiftList().size(); i6++) {
                    if (waterMark1.getShiftData().getShiftList().get(i6).isSelected()) {
                        str7 = waterMark1.getShiftData().getShiftList().get(i6).getShiftStr();
                    }
                }
                str5 = str7;
            }
            arrayList2.add(str5);
            // The label comes from the model's own title plus a colon, so a title "Team" becomes
            // "Team:".
            arrayList2.add(waterMark1.getPersonnelData().getPersonnelTitle() + ":");
            String str8 = str2;
            if (waterMark1.getPersonnelData().getPersonnelList().size() > 0) {
                for (int i7 = 0; i7 < waterMark1.getPersonnelData().getPersonnelList().size(); i7++) {
                    if (waterMark1.getPersonnelData().getPersonnelList().get(i7).isSelected()) {
                        str8 = waterMark1.getPersonnelData().getPersonnelList().get(i7).getPersonnelStr();
                    }
                }
            }
            arrayList2.add(str8);
            arrayList2.add(waterMark1.getSupervisorData().getSupervisorTitle() + ":");
            String str9 = str2;
            if (waterMark1.getSupervisorData().getSupervisorList().size() > 0) {
                for (int i8 = 0; i8 < waterMark1.getSupervisorData().getSupervisorList().size(); i8++) {
                    if (waterMark1.getSupervisorData().getSupervisorList().get(i8).isSelected()) {
                        str9 = waterMark1.getSupervisorData().getSupervisorList().get(i8).getSupervisorStr();
                    }
                }
            }
            arrayList2.add(str9);
            arrayList2.add(waterMark1.getNoteData().getNoteTitle() + ":");
            if (waterMark1.getNoteData().getNoteList().size() > 0) {
                for (int i9 = 0; i9 < waterMark1.getNoteData().getNoteList().size(); i9++) {
                    if (waterMark1.getNoteData().getNoteList().get(i9).isSelected()) {
                        str2 = waterMark1.getNoteData().getNoteList().get(i9).getNoteStr();
                    }
                }
            }
            // str2 collects the note directly, which is why this scan sits last in the branch.
            arrayList2.add(str2);
            // Thirteen entries in template order: subject, date, location, "Area:" and area,
            // "Shift:" and shift, then title and value for personnel, supervisor and note.
            arrayList = arrayList2;
        } else if (obj instanceof WaterMark2) {
            ArrayList arrayList3 = new ArrayList();
            WaterMark2 waterMark2 = (WaterMark2) obj;
            String str10 = str2;
            for (int i10 = 0; i10 < waterMark2.getSubjectData().getSubjectsList().size(); i10++) {
                if (waterMark2.getSubjectData().getSubjectsList().get(i10).isSelected()) {
                    str10 = waterMark2.getSubjectData().getSubjectsList().get(i10).getSubjectStr();
                }
            }
            arrayList3.add(str10);
            // The date follows the subject here, as in the first branch; its index rules are the
            // same.
            arrayList3.add(formatDate(waterMark2.getDateFormatData().getDateFormatsList().get(AppSettings.dateFormatIndex).getFormatStr()));
            String str11 = "-";
            if (AppSettings.locationType == 0) {
                arrayList3.add(PreferenceUtility.getAutoLocation(this.context));
            } else {
                for (int i11 = 0; i11 < waterMark2.getLocationData().getCustomLocationItems().size(); i11++) {
                    if (waterMark2.getLocationData().getCustomLocationItems().get(i11).isSelected()) {
                        str11 = waterMark2.getLocationData().getCustomLocationItems().get(i11).getLocationStr();
                    }
                }
                // str11 starts from its own "-" literal, not from str2; both read "-", so the check
                // still catches "nothing selected".
                if ("".equals(str11) || str2.equals(str11)) {
                    str11 = PreferenceUtility.getAutoLocation(this.context);
                }
                arrayList3.add(str11);
            }
            // The area follows the same rule as the first branch: auto area for mode 0, otherwise
            // the last selected custom area or "-".
            arrayList3.add("Area:");
            if (AppSettings.areaMode == 0) {
                arrayList3.add(PreferenceUtility.getAutoArea(this.context));
            } else {
                String str12 = str2;
                for (int i12 = 0; i12 < waterMark2.getAreaData().getCustomAreaItems().size(); i12++) {
                    if (waterMark2.getAreaData().getCustomAreaItems().get(i12).isSelected()) {
                        str12 = waterMark2.getAreaData().getCustomAreaItems().get(i12).getAreaStr();
                    }
                }
                arrayList3.add(str12);
            }
            // These values are read straight from the model's data objects, with no selection scan
            // and no "-" default. Coordinates, temperature, wind, air quality and PM2.5 get no
            // label entry. Empty values are written as empty text, and rows are not hidden the way
            // setAltitude and the other row setters hide them.
            arrayList3.add("Altitude:");
            arrayList3.add(waterMark2.getAltitudeData().getAltitudeStr());
            arrayList3.add("Azimuth:");
            arrayList3.add(waterMark2.getAzimuthData().getAzimuthStr());
            arrayList3.add(waterMark2.getCoordinatesData().getCoordinatesStr());
            arrayList3.add(waterMark2.getTempData().getTempStr());
            arrayList3.add(waterMark2.getWindData().getWindStr());
            arrayList3.add(waterMark2.getAirQData().getAirQStr());
            arrayList3.add(waterMark2.getPm25Data().getPm25Str());
            arrayList3.add(waterMark2.getContactorData().getContactorTitle() + ":");
            String str13 = str2;
            // This scan has no size guard, but the result is the same as in the guarded scans
            // below: an empty list leaves "-".
            for (int i13 = 0; i13 < waterMark2.getContactorData().getContactorList().size(); i13++) {
                if (waterMark2.getContactorData().getContactorList().get(i13).isSelected()) {
                    str13 = waterMark2.getContactorData().getContactorList().get(i13).getContactorStr();
                }
            }
            arrayList3.add(str13);
            arrayList3.add(waterMark2.getSupervisorData().getSupervisorTitle() + ":");
            String str14 = str2;
            if (waterMark2.getSupervisorData().getSupervisorList().size() > 0) {
                for (int i14 = 0; i14 < waterMark2.getSupervisorData().getSupervisorList().size(); i14++) {
                    if (waterMark2.getSupervisorData().getSupervisorList().get(i14).isSelected()) {
                        str14 = waterMark2.getSupervisorData().getSupervisorList().get(i14).getSupervisorStr();
                    }
                }
            }
            arrayList3.add(str14);
            arrayList3.add(waterMark2.getWorkerData().getWorkerTitle() + ":");
            String str15 = str2;
            if (waterMark2.getWorkerData().getWorkerList().size() > 0) {
                for (int i15 = 0; i15 < waterMark2.getWorkerData().getWorkerList().size(); i15++) {
                    if (waterMark2.getWorkerData().getWorkerList().get(i15).isSelected()) {
                        str15 = waterMark2.getWorkerData().getWorkerList().get(i15).getWorkerStr();
                    }
                }
            }
            arrayList3.add(str15);
            arrayList3.add(waterMark2.getNoteData().getNoteTitle() + ":");
            if (waterMark2.getNoteData().getNoteList().size() > 0) {
                for (int i16 = 0; i16 < waterMark2.getNoteData().getNoteList().size(); i16++) {
                    if (waterMark2.getNoteData().getNoteList().get(i16).isSelected()) {
                        str2 = waterMark2.getNoteData().getNoteList().get(i16).getNoteStr();
                    }
                }
            }
            arrayList3.add(str2);
            // Twenty-two entries: subject, date, location, "Area:", area, "Altitude:", altitude,
            // "Azimuth:", azimuth, coordinates, temperature, wind, air quality, PM2.5, then title
            // and value for contactor, supervisor, worker and note.
            arrayList = arrayList3;
        } else if (obj instanceof WaterMark3) {
            // This branch writes into arrayList directly and starts with the location; this
            // template has no subject entry.
            arrayList = new ArrayList();
            WaterMark3 waterMark3 = (WaterMark3) obj;
            if (AppSettings.locationType == 0) {
                arrayList.add(PreferenceUtility.getAutoLocation(this.context));
            } else {
                String str16 = str2;
                for (int i17 = 0; i17 < waterMark3.getLocationData().getCustomLocationItems().size(); i17++) {
                    if (waterMark3.getLocationData().getCustomLocationItems().get(i17).isSelected()) {
                        str16 = waterMark3.getLocationData().getCustomLocationItems().get(i17).getLocationStr();
                    }
                }
                if ("".equals(str16) || str2.equals(str16)) {
                    str16 = PreferenceUtility.getAutoLocation(this.context);
                }
                arrayList.add(str16);
            }
            // getCodeItems is called outside the try, so a missing code-data object throws here
            // rather than falling back.
            ArrayList<WaterMark3.LocationCodeData.LocationCodeItem> codeItems = waterMark3.getLocationCodeData().getCodeItems();
            // Only the first code item is used, whatever its selection flag. An empty list makes
            // get(0) throw IndexOutOfBoundsException, and a null list throws NullPointerException.
            // Either is caught, printed and replaced by "-".
            try {
                arrayList.add(codeItems.get(0).getCodeStr());
            } catch (Exception e) {
                e.printStackTrace();
                arrayList.add("-");
            }
            // Azimuth comes right after the code with no label entry. The area and date follow it,
            // in an order different from the other branches.
            arrayList.add(waterMark3.getAzimuthData().getAzimuthStr());
            if (AppSettings.areaMode == 0) {
                arrayList.add(PreferenceUtility.getAutoArea(this.context));
            } else {
                String str17 = str2;
                for (int i18 = 0; i18 < waterMark3.getAreaData().getCustomAreaItems().size(); i18++) {
                    if (waterMark3.getAreaData().getCustomAreaItems().get(i18).isSelected()) {
                        str17 = waterMark3.getAreaData().getCustomAreaItems().get(i18).getAreaStr();
                    }
                }
                arrayList.add(str17);
            }
            // Same dateFormatIndex rule as above. An out-of-range index is not covered by the try
            // around the code item.
            arrayList.add(formatDate(waterMark3.getDateFormatData().getDateFormatsList().get(AppSettings.dateFormatIndex).getFormatStr()));
            arrayList.add("Altitude:");
            arrayList.add(waterMark3.getAltitudeData().getAltitudeStr());
            arrayList.add(waterMark3.getCoordinatesData().getCoordinatesStr());
            arrayList.add(waterMark3.getNoteData().getNoteTitle() + ":");
            if (waterMark3.getNoteData().getNoteList().size() > 0) {
                for (int i19 = 0; i19 < waterMark3.getNoteData().getNoteList().size(); i19++) {
                    if (waterMark3.getNoteData().getNoteList().get(i19).isSelected()) {
                        str2 = waterMark3.getNoteData().getNoteList().get(i19).getNoteStr();
                    }
                }
            }
            // Ten entries: location, code, azimuth, area, date, "Altitude:", altitude,
            // coordinates, note title and note.
            arrayList.add(str2);
        } else if (obj instanceof WaterMark4) {
            ArrayList arrayList4 = new ArrayList();
            WaterMark4 waterMark4 = (WaterMark4) obj;
            String str18 = str2;
            for (int i20 = 0; i20 < waterMark4.getSubjectData().getSubjectsList().size(); i20++) {
                if (waterMark4.getSubjectData().getSubjectsList().get(i20).isSelected()) {
                    str18 = waterMark4.getSubjectData().getSubjectsList().get(i20).getSubjectStr();
                }
            }
            arrayList4.add(str18);
            // The note is kept in str19 rather than str2, so str2 still reads "-" when it seeds
            // the three custom scans and serves as the default for the third.
            String str19 = "-";
            if (AppSettings.locationType == 0) {
                arrayList4.add(PreferenceUtility.getAutoLocation(this.context));
            } else {
                String str20 = str2;
                for (int i21 = 0; i21 < waterMark4.getLocationData().getCustomLocationItems().size(); i21++) {
                    if (waterMark4.getLocationData().getCustomLocationItems().get(i21).isSelected()) {
                        str20 = waterMark4.getLocationData().getCustomLocationItems().get(i21).getLocationStr();
                    }
                }
                if ("".equals(str20) || str2.equals(str20)) {
                    str20 = PreferenceUtility.getAutoLocation(this.context);
                }
                arrayList4.add(str20);
            }
            arrayList4.add("Area:");
            if (AppSettings.areaMode == 0) {
                arrayList4.add(PreferenceUtility.getAutoArea(this.context));
            } else {
                String str21 = str2;
                for (int i22 = 0; i22 < waterMark4.getAreaData().getCustomAreaItems().size(); i22++) {
                    if (waterMark4.getAreaData().getCustomAreaItems().get(i22).isSelected()) {
                        str21 = waterMark4.getAreaData().getCustomAreaItems().get(i22).getAreaStr();
                    }
                }
                arrayList4.add(str21);
            }
            // Here the date comes after the area rather than after the subject.
            arrayList4.add(formatDate(waterMark4.getDateFormatData().getDateFormatsList().get(AppSettings.dateFormatIndex).getFormatStr()));
            // The day count is copied from the model as-is, with its label as a separate entry.
            arrayList4.add("Number of Days:");
            arrayList4.add(waterMark4.getDaysData().getDaysStr());
            arrayList4.add(waterMark4.getNoteData().getNoteTitle() + ":");
            if (waterMark4.getNoteData().getNoteList().size() > 0) {
                String str22 = str2;
                for (int i23 = 0; i23 < waterMark4.getNoteData().getNoteList().size(); i23++) {
                    if (waterMark4.getNoteData().getNoteList().get(i23).isSelected()) {
                        str22 = waterMark4.getNoteData().getNoteList().get(i23).getNoteStr();
                    }
                }
                str19 = str22;
            }
            arrayList4.add(str19);
            String str23 = str2;
            // Custom values carry their prefix inside the entry, so each one takes a single
            // TextView. With nothing selected, the entry reads "Custom 1: -".
            if (waterMark4.getCustomData1().getCustomList().size() > 0) {
                for (int i24 = 0; i24 < waterMark4.getCustomData1().getCustomList().size(); i24++) {
                    if (waterMark4.getCustomData1().getCustomList().get(i24).isSelected()) {
                        str23 = waterMark4.getCustomData1().getCustomList().get(i24).getCustomStr();
                    }
                }
            }
            // String + turns a null custom string into "Custom 1: null" rather than "-".
            arrayList4.add("Custom 1: " + str23);
            String str24 = str2;
            if (waterMark4.getCustomData2().getCustomList().size() > 0) {
                String str25 = str24;
                for (int i25 = 0; i25 < waterMark4.getCustomData2().getCustomList().size(); i25++) {
                    if (waterMark4.getCustomData2().getCustomList().get(i25).isSelected()) {
                        str25 = waterMark4.getCustomData2().getCustomList().get(i25).getCustomStr();
                    }
                }
                str24 = str25;
            }
            arrayList4.add("Custom 2: " + str24);
            if (waterMark4.getCustomData3().getCustomList().size() > 0) {
                for (int i26 = 0; i26 < waterMark4.getCustomData3().getCustomList().size(); i26++) {
                    if (waterMark4.getCustomData3().getCustomList().get(i26).isSelected()) {
                        str2 = waterMark4.getCustomData3().getCustomList().get(i26).getCustomStr();
                    }
                }
            }
            // Intrinsics.stringPlus concatenates like +, giving "Custom 3: -" when nothing is
            // selected. str2 can be reassigned by the scan above because this is its last use in
            // the branch.
            arrayList4.add(Intrinsics.stringPlus("Custom 3: ", str2));
            // Twelve entries: subject, location, "Area:", area, date, "Number of Days:", days,
            // note title, note, then the three prefixed custom values.
            arrayList = arrayList4;
        } else if (obj instanceof WaterMark5) {
            ArrayList arrayList5 = new ArrayList();
            WaterMark5 waterMark5 = (WaterMark5) obj;
            String str26 = str2;
            for (int i27 = 0; i27 < waterMark5.getSubjectData().getSubjectsList().size(); i27++) {
                if (waterMark5.getSubjectData().getSubjectsList().get(i27).isSelected()) {
                    str26 = waterMark5.getSubjectData().getSubjectsList().get(i27).getSubjectStr();
                }
            }
            arrayList5.add(str26);
            arrayList5.add(formatDate(waterMark5.getDateFormatData().getDateFormatsList().get(AppSettings.dateFormatIndex).getFormatStr()));
            // Starts with a 24-hour "HH:mm" time; the 12-hour check below may replace it.
            String formatCurrentTime = formatCurrentTime("HH:mm");
            // Only timeFormat 12 switches to a 12-hour clock with AM/PM marker; any other value
            // keeps 24-hour time. At 21:30 this gives "09:30 PM" or "21:30".
            if (AppSettings.timeFormat == 12) {
                formatCurrentTime = formatCurrentTime("hh:mm a");
            }
            arrayList5.add(formatCurrentTime);
            String str27 = "-";
            if (AppSettings.locationType == 0) {
                arrayList5.add(PreferenceUtility.getAutoLocation(this.context));
            } else {
                for (int i28 = 0; i28 < waterMark5.getLocationData().getCustomLocationItems().size(); i28++) {
                    if (waterMark5.getLocationData().getCustomLocationItems().get(i28).isSelected()) {
                        str27 = waterMark5.getLocationData().getCustomLocationItems().get(i28).getLocationStr();
                    }
                }
                if ("".equals(str27) || str2.equals(str27)) {
                    str27 = PreferenceUtility.getAutoLocation(this.context);
                }
                arrayList5.add(str27);
            }
            arrayList5.add("Area:");
            if (AppSettings.areaMode == 0) {
                arrayList5.add(PreferenceUtility.getAutoArea(this.context));
            } else {
                String str28 = str2;
                for (int i29 = 0; i29 < waterMark5.getAreaData().getCustomAreaItems().size(); i29++) {
                    if (waterMark5.getAreaData().getCustomAreaItems().get(i29).isSelected()) {
                        str28 = waterMark5.getAreaData().getCustomAreaItems().get(i29).getAreaStr();
                    }
                }
                arrayList5.add(str28);
            }
            arrayList5.add(waterMark5.getPersonnelData().getPersonnelTitle() + ":");
            String str29 = str2;
            if (waterMark5.getPersonnelData().getPersonnelList().size() > 0) {
                for (int i30 = 0; i30 < waterMark5.getPersonnelData().getPersonnelList().size(); i30++) {
                    if (waterMark5.getPersonnelData().getPersonnelList().get(i30).isSelected()) {
                        str29 = waterMark5.getPersonnelData().getPersonnelList().get(i30).getPersonnelStr();
                    }
                }
            }
            arrayList5.add(str29);
            arrayList5.add(waterMark5.getSupervisorData().getSupervisorTitle() + ":");
            String str30 = str2;
            if (waterMark5.getSupervisorData().getSupervisorList().size() > 0) {
                for (int i31 = 0; i31 < waterMark5.getSupervisorData().getSupervisorList().size(); i31++) {
                    if (waterMark5.getSupervisorData().getSupervisorList().get(i31).isSelected()) {
                        str30 = waterMark5.getSupervisorData().getSupervisorList().get(i31).getSupervisorStr();
                    }
                }
            }
            arrayList5.add(str30);
            arrayList5.add(waterMark5.getNoteData().getNoteTitle() + ":");
            if (waterMark5.getNoteData().getNoteList().size() > 0) {
                for (int i32 = 0; i32 < waterMark5.getNoteData().getNoteList().size(); i32++) {
                    if (waterMark5.getNoteData().getNoteList().get(i32).isSelected()) {
                        str2 = waterMark5.getNoteData().getNoteList().get(i32).getNoteStr();
                    }
                }
            }
            arrayList5.add(str2);
            // Twelve entries: subject, date, time, location, "Area:", area, then title and value
            // for personnel, supervisor and note.
            arrayList = arrayList5;
        } else if (obj instanceof WaterMark6) {
            ArrayList arrayList6 = new ArrayList();
            WaterMark6 waterMark6 = (WaterMark6) obj;
            // arrayList7 names the same list as arrayList6, so every add below lands in the one
            // list returned at the end.
            ArrayList arrayList7 = arrayList6;
            String str31 = str2;
            for (int i33 = 0; i33 < waterMark6.getSubjectData().getSubjectsList().size(); i33++) {
                if (waterMark6.getSubjectData().getSubjectsList().get(i33).isSelected()) {
                    str31 = waterMark6.getSubjectData().getSubjectsList().get(i33).getSubjectStr();
                }
            }
            arrayList7.add(str31);
            arrayList7.add(formatDate(waterMark6.getDateFormatData().getDateFormatsList().get(AppSettings.dateFormatIndex).getFormatStr()));
            if (AppSettings.locationType == 0) {
                arrayList7.add(PreferenceUtility.getAutoLocation(this.context));
            } else {
                String str32 = str2;
                for (int i34 = 0; i34 < waterMark6.getLocationData().getCustomLocationItems().size(); i34++) {
                    if (waterMark6.getLocationData().getCustomLocationItems().get(i34).isSelected()) {
                        str32 = waterMark6.getLocationData().getCustomLocationItems().get(i34).getLocationStr();
                    }
                }
                if ("".equals(str32) || str2.equals(str32)) {
                    str32 = PreferenceUtility.getAutoLocation(this.context);
                }
                arrayList7.add(str32);
            }
            arrayList7.add("Area:");
            if (AppSettings.areaMode == 0) {
                arrayList7.add(PreferenceUtility.getAutoArea(this.context));
            } else {
                String str33 = str2;
                for (int i35 = 0; i35 < waterMark6.getAreaData().getCustomAreaItems().size(); i35++) {
                    if (waterMark6.getAreaData().getCustomAreaItems().get(i35).isSelected()) {
                        str33 = waterMark6.getAreaData().getCustomAreaItems().get(i35).getAreaStr();
                    }
                }
                arrayList7.add(str33);
            }
            // The selected name is added without any label entry before it.
            String str34 = str2;
            for (int i36 = 0; i36 < waterMark6.getNameData().getNameList().size(); i36++) {
                if (waterMark6.getNameData().getNameList().get(i36).isSelected()) {
                    str34 = waterMark6.getNameData().getNameList().get(i36).getNameStr();
                }
            }
            arrayList7.add(str34);
            // Items title and value are copied from the model directly, with no selection scan.
            arrayList7.add(waterMark6.getItemsData().getItemsTitle() + ":");
            arrayList7.add(waterMark6.getItemsData().getItemsValue());
            arrayList7.add(waterMark6.getNoteData().getNoteTitle() + ":");
            if (waterMark6.getNoteData().getNoteList().size() > 0) {
                for (int i37 = 0; i37 < waterMark6.getNoteData().getNoteList().size(); i37++) {
                    if (waterMark6.getNoteData().getNoteList().get(i37).isSelected()) {
                        str2 = waterMark6.getNoteData().getNoteList().get(i37).getNoteStr();
                    }
                }
            }
            arrayList7.add(str2);
            // Ten entries: subject, date, location, "Area:", area, name, items title, items value,
            // note title and note.
            arrayList = arrayList7;
        } else if (obj instanceof WaterMark7) {
            ArrayList arrayList8 = new ArrayList();
            WaterMark7 waterMark7 = (WaterMark7) obj;
            String str35 = str2;
            for (int i38 = 0; i38 < waterMark7.getSubjectData().getSubjectsList().size(); i38++) {
                if (waterMark7.getSubjectData().getSubjectsList().get(i38).isSelected()) {
                    str35 = waterMark7.getSubjectData().getSubjectsList().get(i38).getSubjectStr();
                }
            }
            arrayList8.add(str35);
            // Company name, transport mode and vehicle name each add a model-supplied title plus
            // colon, then the last selected item or "-".
            arrayList8.add(waterMark7.getCompanyNameData().getCompanyNameTitle() + ":");
            String str36 = str2;
            for (int i39 = 0; i39 < waterMark7.getCompanyNameData().getCompanyNameList().size(); i39++) {
                if (waterMark7.getCompanyNameData().getCompanyNameList().get(i39).isSelected()) {
                    str36 = waterMark7.getCompanyNameData().getCompanyNameList().get(i39).getNameStr();
                }
            }
            arrayList8.add(str36);
            arrayList8.add(waterMark7.getTransportModeData().getTransportModeTitle() + ":");
            String str37 = str2;
            for (int i40 = 0; i40 < waterMark7.getTransportModeData().getTransportModeList().size(); i40++) {
                if (waterMark7.getTransportModeData().getTransportModeList().get(i40).isSelected()) {
                    str37 = waterMark7.getTransportModeData().getTransportModeList().get(i40).getModeStr();
                }
            }
            arrayList8.add(str37);
            arrayList8.add(waterMark7.getVehicleNameData().getVehicleNameTitle() + ":");
            String str38 = str2;
            for (int i41 = 0; i41 < waterMark7.getVehicleNameData().getVehicleNameList().size(); i41++) {
                if (waterMark7.getVehicleNameData().getVehicleNameList().get(i41).isSelected()) {
                    str38 = waterMark7.getVehicleNameData().getVehicleNameList().get(i41).getNameStr();
                }
            }
            arrayList8.add(str38);
            // Vehicle number, goods details and transport status are copied directly as title and
            // value pairs, with no "-" default.
            arrayList8.add(waterMark7.getVehicleNoData().getVehicleNoTitle() + ":");
            arrayList8.add(waterMark7.getVehicleNoData().getVehicleNoValue());
            arrayList8.add(waterMark7.getGoodsDetailsData().getGoodsDetailsTitle() + ":");
            arrayList8.add(waterMark7.getGoodsDetailsData().getGoodsDetailsValue());
            arrayList8.add(waterMark7.getTransportStatusData().getTransportStatusTitle() + ":");
            arrayList8.add(waterMark7.getTransportStatusData().getTransportStatusValue());
            // This label ends in ": " with a trailing space, unlike the other labels; the date
            // follows as its own entry.
            arrayList8.add("Date & Time: ");
            arrayList8.add(formatDate(waterMark7.getDateFormatData().getDateFormatsList().get(AppSettings.dateFormatIndex).getFormatStr()));
            // In both paths the location carries a "Location: " prefix inside the entry, so it
            // takes one TextView and no separate label. Nothing selected becomes "Location: " plus
            // the auto location.
            if (AppSettings.locationType == 0) {
                arrayList8.add(Intrinsics.stringPlus("Location: ", PreferenceUtility.getAutoLocation(this.context)));
            } else {
                String str39 = str2;
                for (int i42 = 0; i42 < waterMark7.getLocationData().getCustomLocationItems().size(); i42++) {
                    if (waterMark7.getLocationData().getCustomLocationItems().get(i42).isSelected()) {
                        str39 = waterMark7.getLocationData().getCustomLocationItems().get(i42).getLocationStr();
                    }
                }
                if ("".equals(str39) || str2.equals(str39)) {
                    str39 = PreferenceUtility.getAutoLocation(this.context);
                }
                arrayList8.add(Intrinsics.stringPlus("Location: ", str39));
            }
            arrayList8.add(waterMark7.getNoteData().getNoteTitle() + ":");
            if (waterMark7.getNoteData().getNoteList().size() > 0) {
                for (int i43 = 0; i43 < waterMark7.getNoteData().getNoteList().size(); i43++) {
                    if (waterMark7.getNoteData().getNoteList().get(i43).isSelected()) {
                        str2 = waterMark7.getNoteData().getNoteList().get(i43).getNoteStr();
                    }
                }
            }
            arrayList8.add(str2);
            // Eighteen entries: subject, six title and value pairs (company name through transport
            // status), "Date & Time: ", date, prefixed location, note title and note.
            arrayList = arrayList8;
        } else if (obj instanceof WaterMark8) {
            ArrayList arrayList9 = new ArrayList();
            WaterMark8 waterMark8 = (WaterMark8) obj;
            String str40 = str2;
            for (int i44 = 0; i44 < waterMark8.getSubjectData().getSubjectsList().size(); i44++) {
                if (waterMark8.getSubjectData().getSubjectsList().get(i44).isSelected()) {
                    str40 = waterMark8.getSubjectData().getSubjectsList().get(i44).getSubjectStr();
                }
            }
            arrayList9.add(str40);
            // Customer details and ID are copied from the model as-is, with no label entries and
            // no "-" default.
            arrayList9.add(waterMark8.getCustomerDetailsData().getCustomerDetailsValue());
            arrayList9.add(waterMark8.getCustomerIdData().getCustomerIdValue());
            if (AppSettings.locationType == 0) {
                arrayList9.add(PreferenceUtility.getAutoLocation(this.context));
            } else {
                String str42 = str2;
                for (int i45 = 0; i45 < waterMark8.getLocationData().getCustomLocationItems().size(); i45++) {
                    if (waterMark8.getLocationData().getCustomLocationItems().get(i45).isSelected()) {
                        str42 = waterMark8.getLocationData().getCustomLocationItems().get(i45).getLocationStr();
                    }
                }
                if ("".equals(str42) || str2.equals(str42)) {
                    str42 = PreferenceUtility.getAutoLocation(this.context);
                }
                arrayList9.add(str42);
            }
            // Sales status, product details and product code are read directly, with the date
            // placed between status and product details.
            arrayList9.add(waterMark8.getSalesStatusData().getSalesStatusValue());
            arrayList9.add(formatDate(waterMark8.getDateFormatData().getDateFormatsList().get(AppSettings.dateFormatIndex).getFormatStr()));
            arrayList9.add(waterMark8.getProductDetailsData().getProductDetailsValue());
            arrayList9.add(waterMark8.getProductCodeData().getProductCodeValue());
            // The salesperson is the one field here chosen by selection scan, apart from subject,
            // location and note.
            String str43 = str2;
            for (int i46 = 0; i46 < waterMark8.getSalesPersonDetailsData().getSalesPersonList().size(); i46++) {
                if (waterMark8.getSalesPersonDetailsData().getSalesPersonList().get(i46).isSelected()) {
                    str43 = waterMark8.getSalesPersonDetailsData().getSalesPersonList().get(i46).getSalesPersonsStr();
                }
            }
            arrayList9.add(str43);
            arrayList9.add(waterMark8.getSalesPersonPositionData().getSalesPersonPositionValue());
            arrayList9.add(waterMark8.getNoteData().getNoteTitle() + ":");
            if (waterMark8.getNoteData().getNoteList().size() > 0) {
                for (int i47 = 0; i47 < waterMark8.getNoteData().getNoteList().size(); i47++) {
                    if (waterMark8.getNoteData().getNoteList().get(i47).isSelected()) {
                        str2 = waterMark8.getNoteData().getNoteList().get(i47).getNoteStr();
                    }
                }
            }
            arrayList9.add(str2);
            // Twelve entries: subject, customer details, customer ID, location, sales status,
            // date, product details, product code, salesperson, position, note title and note.
            arrayList = arrayList9;
        } else if (obj instanceof WaterMark9) {
            ArrayList arrayList10 = new ArrayList();
            WaterMark9 waterMark9 = (WaterMark9) obj;
            String str44 = str2;
            for (int i48 = 0; i48 < waterMark9.getSubjectData().getSubjectsList().size(); i48++) {
                if (waterMark9.getSubjectData().getSubjectsList().get(i48).isSelected()) {
                    str44 = waterMark9.getSubjectData().getSubjectsList().get(i48).getSubjectStr();
                }
            }
            arrayList10.add(str44);
            // The name title is added without a trailing colon, as are the fixed "Department", "In
            // Time", "Out Time", "Date" and "Location" labels in this branch.
            arrayList10.add(waterMark9.getNameData().getNameTitle());
            String str45 = str2;
            for (int i49 = 0; i49 < waterMark9.getNameData().getNameList().size(); i49++) {
                if (waterMark9.getNameData().getNameList().get(i49).isSelected()) {
                    str45 = waterMark9.getNameData().getNameList().get(i49).getNameStr();
                }
            }
            arrayList10.add(str45);
            arrayList10.add("Department");
            String str46 = str2;
            for (int i50 = 0; i50 < waterMark9.getDepartmentData().getDepartmentList().size(); i50++) {
                if (waterMark9.getDepartmentData().getDepartmentList().get(i50).isSelected()) {
                    str46 = waterMark9.getDepartmentData().getDepartmentList().get(i50).getDepartmentStr();
                }
            }
            arrayList10.add(str46);
            // In Time and Out Time are both read from the clock during this call, so they normally
            // match. They differ only if a minute boundary passes between the two
            // formatCurrentTime calls.
            arrayList10.add("In Time");
            String formatCurrentTime2 = formatCurrentTime("HH:mm");
            if (AppSettings.timeFormat == 12) {
                formatCurrentTime2 = formatCurrentTime("hh:mm a");
            }
            arrayList10.add(formatCurrentTime2);
            arrayList10.add("Out Time");
            // Same 12-hour rule as the in-time entry above: only timeFormat 12 gives the "hh:mm a"
            // form.
            String formatCurrentTime3 = formatCurrentTime("HH:mm");
            if (AppSettings.timeFormat == 12) {
                formatCurrentTime3 = formatCurrentTime("hh:mm a");
            }
            arrayList10.add(formatCurrentTime3);
            arrayList10.add("Date");
            arrayList10.add(formatDate(waterMark9.getDateFormatData().getDateFormatsList().get(AppSettings.dateFormatIndex).getFormatStr()));
            arrayList10.add("Location");
            if (AppSettings.locationType == 0) {
                arrayList10.add(PreferenceUtility.getAutoLocation(this.context));
            } else {
                String str47 = str2;
                for (int i51 = 0; i51 < waterMark9.getLocationData().getCustomLocationItems().size(); i51++) {
                    if (waterMark9.getLocationData().getCustomLocationItems().get(i51).isSelected()) {
                        str47 = waterMark9.getLocationData().getCustomLocationItems().get(i51).getLocationStr();
                    }
                }
                if ("".equals(str47) || str2.equals(str47)) {
                    str47 = PreferenceUtility.getAutoLocation(this.context);
                }
                arrayList10.add(str47);
            }
            arrayList10.add(waterMark9.getNoteData().getNoteTitle() + ":");
            if (waterMark9.getNoteData().getNoteList().size() > 0) {
                for (int i52 = 0; i52 < waterMark9.getNoteData().getNoteList().size(); i52++) {
                    if (waterMark9.getNoteData().getNoteList().get(i52).isSelected()) {
                        str2 = waterMark9.getNoteData().getNoteList().get(i52).getNoteStr();
                    }
                }
            }
            arrayList10.add(str2);
            // Fifteen entries: subject, name title, name, "Department", department, "In Time",
            // time, "Out Time", time, "Date", date, "Location", location, note title and note.
            arrayList = arrayList10;
        } else if (obj instanceof WaterMark10) {
            ArrayList arrayList11 = new ArrayList();
            WaterMark10 waterMark10 = (WaterMark10) obj;
            String str48 = str2;
            for (int i53 = 0; i53 < waterMark10.getSubjectData().getSubjectsList().size(); i53++) {
                if (waterMark10.getSubjectData().getSubjectsList().get(i53).isSelected()) {
                    str48 = waterMark10.getSubjectData().getSubjectsList().get(i53).getSubjectStr();
                }
            }
            arrayList11.add(str48);
            // The selected name follows the subject with no label entry; the employee ID that
            // follows does get its model-supplied title.
            String str49 = str2;
            for (int i54 = 0; i54 < waterMark10.getNameData().getNameList().size(); i54++) {
                if (waterMark10.getNameData().getNameList().get(i54).isSelected()) {
                    str49 = waterMark10.getNameData().getNameList().get(i54).getNameStr();
                }
            }
            arrayList11.add(str49);
            arrayList11.add(waterMark10.getEmployeeIdData().getIdTitle() + ":");
            arrayList11.add(waterMark10.getEmployeeIdData().getIdValue());
            arrayList11.add("Department:");
            String str50 = str2;
            for (int i55 = 0; i55 < waterMark10.getDepartmentData().getDepartmentList().size(); i55++) {
                if (waterMark10.getDepartmentData().getDepartmentList().get(i55).isSelected()) {
                    str50 = waterMark10.getDepartmentData().getDepartmentList().get(i55).getDepartmentStr();
                }
            }
            arrayList11.add(str50);
            // The date has no label entry of its own here, and the location after it has none
            // either.
            arrayList11.add(formatDate(waterMark10.getDateFormatData().getDateFormatsList().get(AppSettings.dateFormatIndex).getFormatStr()));
            if (AppSettings.locationType == 0) {
                arrayList11.add(PreferenceUtility.getAutoLocation(this.context));
            } else {
                String str11 = str2;
                for (int i56 = 0; i56 < waterMark10.getLocationData().getCustomLocationItems().size(); i56++) {
                    if (waterMark10.getLocationData().getCustomLocationItems().get(i56).isSelected()) {
                        str11 = waterMark10.getLocationData().getCustomLocationItems().get(i56).getLocationStr();
                    }
                }
                if ("".equals(str11) || str2.equals(str11)) {
                    str11 = PreferenceUtility.getAutoLocation(this.context);
                }
                arrayList11.add(str11);
            }
            arrayList11.add(waterMark10.getNoteData().getNoteTitle() + ":");
            if (waterMark10.getNoteData().getNoteList().size() > 0) {
                for (int i57 = 0; i57 < waterMark10.getNoteData().getNoteList().size(); i57++) {
                    if (waterMark10.getNoteData().getNoteList().get(i57).isSelected()) {
                        str2 = waterMark10.getNoteData().getNoteList().get(i57).getNoteStr();
                    }
                }
            }
            arrayList11.add(str2);
            // Ten entries: subject, name, ID title, ID value, "Department:", department, date,
            // location, note title and note.
            arrayList = arrayList11;
        } else if (obj instanceof WaterMark11) {
            ArrayList arrayList12 = new ArrayList();
            WaterMark11 waterMark11 = (WaterMark11) obj;
            String str51 = str2;
            for (int i58 = 0; i58 < waterMark11.getSubjectData().getSubjectsList().size(); i58++) {
                if (waterMark11.getSubjectData().getSubjectsList().get(i58).isSelected()) {
                    str51 = waterMark11.getSubjectData().getSubjectsList().get(i58).getSubjectStr();
                }
            }
            arrayList12.add(str51);
            // Two time entries in a row, each formatted from the clock separately under the same
            // 12-hour rule.
            String formatCurrentTime4 = formatCurrentTime("HH:mm");
            if (AppSettings.timeFormat == 12) {
                formatCurrentTime4 = formatCurrentTime("hh:mm a");
            }
            arrayList12.add(formatCurrentTime4);
            String formatCurrentTime5 = formatCurrentTime("HH:mm");
            if (AppSettings.timeFormat == 12) {
                formatCurrentTime5 = formatCurrentTime("hh:mm a");
            }
            arrayList12.add(formatCurrentTime5);
            String str52 = str2;
            for (int i59 = 0; i59 < waterMark11.getAgendaData().getAgendaList().size(); i59++) {
                if (waterMark11.getAgendaData().getAgendaList().get(i59).isSelected()) {
                    str52 = waterMark11.getAgendaData().getAgendaList().get(i59).getAgendaStr();
                }
            }
            arrayList12.add(str52);
            // The note is scanned into its own variable without a size guard, so str2 stays "-"
            // throughout this branch. No label entry precedes any value here.
            String str53 = str2;
            for (int i60 = 0; i60 < waterMark11.getNoteData().getNoteList().size(); i60++) {
                if (waterMark11.getNoteData().getNoteList().get(i60).isSelected()) {
                    str53 = waterMark11.getNoteData().getNoteList().get(i60).getNoteStr();
                }
            }
            arrayList12.add(str53);
            String str54 = str2;
            for (int i61 = 0; i61 < waterMark11.getDepartmentData().getDepartmentList().size(); i61++) {
                if (waterMark11.getDepartmentData().getDepartmentList().get(i61).isSelected()) {
                    str54 = waterMark11.getDepartmentData().getDepartmentList().get(i61).getDepartmentStr();
                }
            }
            arrayList12.add(str54);
            // The attendance value is copied from the model directly, ahead of the date.
            arrayList12.add(waterMark11.getAttendanceData().getAttendanceValue());
            arrayList12.add(formatDate(waterMark11.getDateFormatData().getDateFormatsList().get(AppSettings.dateFormatIndex).getFormatStr()));
            // The test is written the other way round from the other branches, but the outcome
            // matches: non-zero locationType scans the custom items with the auto-location
            // fallback, and 0 uses the auto location.
            if (AppSettings.locationType != 0) {
                String str55 = str2;
                for (int i62 = 0; i62 < waterMark11.getLocationData().getCustomLocationItems().size(); i62++) {
                    if (waterMark11.getLocationData().getCustomLocationItems().get(i62).isSelected()) {
                        str55 = waterMark11.getLocationData().getCustomLocationItems().get(i62).getLocationStr();
                    }
                }
                if ("".equals(str55) || str2.equals(str55)) {
                    str55 = PreferenceUtility.getAutoLocation(this.context);
                }
                arrayList12.add(str55);
            } else {
                arrayList12.add(PreferenceUtility.getAutoLocation(this.context));
            }
            // Nine entries: subject, two times, agenda, note, department, attendance, date and
            // location.
            arrayList = arrayList12;
        } else if (obj instanceof WaterMark12) {
            ArrayList arrayList13 = new ArrayList();
            WaterMark12 waterMark12 = (WaterMark12) obj;
            String str56 = str2;
            for (int i63 = 0; i63 < waterMark12.getSubjectData().getSubjectsList().size(); i63++) {
                if (waterMark12.getSubjectData().getSubjectsList().get(i63).isSelected()) {
                    str56 = waterMark12.getSubjectData().getSubjectsList().get(i63).getSubjectStr();
                }
            }
            arrayList13.add(str56);
            // The time comes before the date in this template; timeFormat 12 gives the "hh:mm a"
            // form.
            String formatCurrentTime6 = formatCurrentTime("HH:mm");
            if (AppSettings.timeFormat == 12) {
                formatCurrentTime6 = formatCurrentTime("hh:mm a");
            }
            arrayList13.add(formatCurrentTime6);
            arrayList13.add(formatDate(waterMark12.getDateFormatData().getDateFormatsList().get(AppSettings.dateFormatIndex).getFormatStr()));
            // Workshop and expert name each add a model-supplied title plus colon, then the last
            // selected item or "-".
            arrayList13.add(waterMark12.getWorkshopData().getWorkshopTitle() + ":");
            String str57 = str2;
            for (int i64 = 0; i64 < waterMark12.getWorkshopData().getWorkshopList().size(); i64++) {
                if (waterMark12.getWorkshopData().getWorkshopList().get(i64).isSelected()) {
                    str57 = waterMark12.getWorkshopData().getWorkshopList().get(i64).getWorkshopStr();
                }
            }
            arrayList13.add(str57);
            arrayList13.add(waterMark12.getExpertNameData().getExpertNameTitle() + ":");
            String str58 = str2;
            for (int i65 = 0; i65 < waterMark12.getExpertNameData().getExpertNameList().size(); i65++) {
                if (waterMark12.getExpertNameData().getExpertNameList().get(i65).isSelected()) {
                    str58 = waterMark12.getExpertNameData().getExpertNameList().get(i65).getExpertNameStr();
                }
            }
            arrayList13.add(str58);
            String str59 = str2;
            for (int i66 = 0; i66 < waterMark12.getAgendaData().getAgendaList().size(); i66++) {
                if (waterMark12.getAgendaData().getAgendaList().get(i66).isSelected()) {
                    str59 = waterMark12.getAgendaData().getAgendaList().get(i66).getAgendaStr();
                }
            }
            // The agenda carries its "Agenda: " prefix inside the entry, so nothing selected gives
            // "Agenda: -" in one TextView.
            arrayList13.add("Agenda: " + str59);
            if (AppSettings.locationType == 0) {
                arrayList13.add(PreferenceUtility.getAutoLocation(this.context));
            } else {
                String str11 = str2;
                for (int i67 = 0; i67 < waterMark12.getLocationData().getCustomLocationItems().size(); i67++) {
                    if (waterMark12.getLocationData().getCustomLocationItems().get(i67).isSelected()) {
                        str11 = waterMark12.getLocationData().getCustomLocationItems().get(i67).getLocationStr();
                    }
                }
                if ("".equals(str11) || str2.equals(str11)) {
                    str11 = PreferenceUtility.getAutoLocation(this.context);
                }
                arrayList13.add(str11);
            }
            // Attendance uses a fixed "Attendance:" label rather than a model-supplied title,
            // followed by the model's value copied as-is.
            arrayList13.add("Attendance:");
            arrayList13.add(waterMark12.getAttendanceData().getAttendanceValue());
            arrayList13.add(waterMark12.getNoteData().getNoteTitle() + ":");
            if (waterMark12.getNoteData().getNoteList().size() > 0) {
                for (int i68 = 0; i68 < waterMark12.getNoteData().getNoteList().size(); i68++) {
                    if (waterMark12.getNoteData().getNoteList().get(i68).isSelected()) {
                        str2 = waterMark12.getNoteData().getNoteList().get(i68).getNoteStr();
                    }
                }
            }
            arrayList13.add(str2);
            // Thirteen entries: subject, time, date, workshop title and value, expert title and
            // value, prefixed agenda, location, "Attendance:", attendance, note title and note.
            arrayList = arrayList13;
        }
        // Strings are matched to TextViews purely by position in the depth-first walk, so each
        // template's TextView order must line up one to one with the list built for its model
        // type.
        ArrayList collectTextViews = collectTextViews(this.templateView);
        // A second list holding the same string references; the loop below reads only from this
        // copy.
        ArrayList arrayList14 = new ArrayList();
        arrayList14.addAll(arrayList);
        // List entries beyond the number of TextViews are ignored. If the list is shorter than the
        // number of TextViews, get throws IndexOutOfBoundsException once the index passes its end,
        // and the TextViews before that point keep their new text.
        for (int i69 = 0; i69 < collectTextViews.size(); i69++) {
            TextView textView = (TextView) collectTextViews.get(i69);
            if (textView != null) {
                // The raw element is cast to CharSequence. A null from a model getter becomes
                // empty text, since TextView.setText treats null as "".
                textView.setText((CharSequence) arrayList14.get(i69));
            }
        }
    }
}
