package settings;

import android.content.Context;
import android.net.Uri;

import com.elveren.datetimestamp.R;
import com.elveren.datetimestamp.utils.PreferenceUtility;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Process-wide settings and state that the camera screen, the template editors and the watermark
 * views share, and the built-in entries of the editors' lists, which cannot be removed.
 */
public class AppSettings {
    /** Location mode of the watermark: 0 automatic, 1 the custom location. */
    public static int locationType;
    /** Area mode of the watermark: 0 automatic, 1 the custom area. */
    public static int areaMode;
    /** Index of the date pattern the templates show. */
    public static int dateFormatIndex;
    /** 12 or 24 (hour clock). */
    public static int timeFormat;
    public static int datePosition;
    /** Set when an editor changed the stamp, so the camera screen redraws its template. */
    public static boolean positionChanged;
    public static Uri defaultLogo;

    /** The built-in subjects. */
    public static ArrayList<String> getDefaultSubjects(Context context) {
        return new ArrayList<>(Arrays.asList(PreferenceUtility.defaultSubjectNames));
    }

    /** The built-in notes and the default values of the other template fields. */
    public static ArrayList<String> getDefaultEntries(Context context) {
        ArrayList<String> entries = new ArrayList<>(Arrays.asList(PreferenceUtility.defaultNoteTexts));
        int[] defaults = {R.string.note_text, R.string.agenda_default, R.string.department_default,
                R.string.company_name_default, R.string.salesperson_default,
                R.string.transport_mode_default, R.string.vehicle_name_default, R.string.workshop_default};
        for (int id : defaults) {
            entries.add(context.getString(id));
        }
        return entries;
    }
}
