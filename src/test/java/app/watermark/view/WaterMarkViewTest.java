/*
 * Robolectric tests that build each template's stamp the way the camera screen does: a config from
 * JsonHelper, a layout from LAYOUTS, and WaterMarkView filling one from the other. The main test
 * renders all twelve templates from their default configs and compares the texts, in order, with
 * DEFAULT_TEXTS after the date and time placeholders are filled in. It also writes a PNG of each
 * template. Other tests cover how template 3 picks a custom or automatic location, the 12- or
 * 24-hour clock, and every offered date pattern checked against a Calendar-based reading of its
 * letters. The AppSettings static fields that these tests change are reset before each test.
 */
package app.watermark.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elveren.datetimestamp.R;
import com.elveren.datetimestamp.helpers.watermark.JsonHelper;
import com.elveren.datetimestamp.models.watermark.LocationData;
import com.elveren.datetimestamp.models.watermark.WaterMark3;
import com.elveren.datetimestamp.utils.PreferenceUtility;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import settings.AppSettings;

/**
 * The stamp as the camera screen builds it: a template's saved config (JsonHelper) poured into its
 * layout by WaterMarkView. A PNG of each template is written to target/stamps/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class WaterMarkViewTest {
    /** The layouts of templates 1 to 12, as the camera screen picks them. */
    private static final int[] LAYOUTS = {R.layout.watermark_field1, R.layout.watermark_field2, R.layout.watermark_field3,
            R.layout.watermark_field4, R.layout.watermark_service1, R.layout.watermark_service2, R.layout.watermark_service3,
            R.layout.watermark_service4, R.layout.watermark_office1, R.layout.watermark_office2, R.layout.watermark_office3,
            R.layout.watermark_office4};
    /**
     * Placeholders in DEFAULT_TEXTS that fill() replaces with the date and time current when the
     * stamp was built.
     */
    private static final String DATE = "{date}";
    private static final String TIME = "{time}";
    /** What each template's default config shows, text view by text view, before a location is known. */
    private static final String[][] DEFAULT_TEXTS = {
            {"Security Patrol", DATE, "-", "Area:", "-", "Shift:", "general", "Personnel:", "-", "Supervisor:", "-", "Note:", "Note"},
            {"Construction", DATE, "-", "Area:", "-", "Altitude:", "-", "Azimuth:", "-", "-", "-", "-", "-", "-",
                    "Contractor:", "", "Supervisor:", "", "Worker:", "", "Note:", "Note"},
            {"-", "", "-", "-", DATE, "Altitude:", "-", "-", "Note:", "Note"},
            {"Engineering", "-", "Area:", "-", DATE, "Number of Days:", "21", "Note:", "Note",
                    "Custom 1: Note", "Custom 2: Note", "Custom 3: Note"},
            {"Clock In", DATE, TIME, "-", "Area:", "-", "Personnel:", "-", "Supervisor:", "-", "Note:", "Note"},
            {"Food Delivery", DATE, "-", "Area:", "-", "Name", "Number of items Count:", "2", "Note:", "Note"},
            {"Transport", "Company Name:", "Company Name", "Transport Mode:", "Truck", "Vehicle Name:", "Vehicle Number",
                    "Vehicle No.:", "Train No. 003310", "Goods details:", "Electronics", "Transport Status:", "On Time",
                    "Date & Time: ", DATE, "Location: -", "Note:", "Note"},
            {"Flash Sale", "", "125", "-", "Interested", DATE, "Hair Shampoo", "17029", "-", "Executive", "Note:", "Note"},
            {"Attendance", "Name", "-", "Department", "Department", "In Time", TIME, "Out Time", TIME, "Date", DATE,
                    "Location", "-", "Note:", "Note"},
            {"Company Name", "-", "Employee ID:", "", "Department:", "Department", DATE, "-", "Note:", "Note"},
            {"Meeting", TIME, TIME, "Meeting", "Note", "Department", "Present", DATE, "-"},
            {"Conference", TIME, DATE, "Workshop:", "Workshop", "Expert Name:", "-", "Agenda: Meeting", "-",
                    "Attendance:", "Present", "Note:", "Note"},
    };

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // The AppSettings fields are static and so outlive a single test; these values are
        // automatic location, area mode 0, the first date pattern and the 24-hour clock that the
        // TIME placeholder assumes.
        AppSettings.locationType = 0;
        AppSettings.areaMode = 0;
        AppSettings.dateFormatIndex = 0;
        AppSettings.timeFormat = 24;
    }

    @Test
    public void everyTemplateShowsItsFieldsInItsOrder() throws Exception {
        // A path relative to the working directory; mkdirs makes any missing parents.
        File stamps = new File("target/stamps");
        stamps.mkdirs();
        for (int template = 0; template < LAYOUTS.length; template++) {
            // Snapshots taken before and after the build: if the minute or the day changes while
            // the stamp is built, the texts still match one of the two.
            String before = date() + "|" + WaterMarkView.formatCurrentTime("HH:mm");
            WaterMarkView stamp = stamp(template, defaults(template));
            String after = date() + "|" + WaterMarkView.formatCurrentTime("HH:mm");
            List<String> shown = texts(stamp);
            List<String> expected = Arrays.asList(DEFAULT_TEXTS[template]);
            // Templates are numbered from 1 in the message and from 0 in the arrays.
            assertTrue("template " + (template + 1) + " shows " + shown,
                    shown.equals(fill(expected, before)) || shown.equals(fill(expected, after)));
            // A file name such as 05-watermark_service1.png: the number padded to two digits, then
            // the layout's resource entry name.
            save(stamp.getTemplateView(), new File(stamps, String.format(Locale.ROOT, "%02d-%s.png", template + 1,
                    context.getResources().getResourceEntryName(LAYOUTS[template]))));
        }
    }

    @Test
    public void templateThreeShowsTheChosenCustomLocationElseTheAutomaticOne() {
        // The location service has stored the automatic location; the template is in custom mode.
        PreferenceUtility.setStringPreference(context, "auto_location", "Quai Branly, Paris");
        AppSettings.locationType = 1;
        WaterMark3 config = (WaterMark3) defaults(2);

        // The selected item wins even though it is second in the list.
        config.getLocationData().setCustomLocationItems(places(place("Harbour Gate", false), place("North Yard", true)));
        assertEquals("North Yard", location(stamp(2, config)));

        // An empty name as the camera screen reads it: from the stored config, not the literal "".
        config.getLocationData().setCustomLocationItems(places(place("Harbour Gate", false), place("", true)));
        // Saved and loaded again so that the empty name goes through the stored JSON.
        JsonHelper.saveWatermark(context, 2, config);
        assertEquals("Quai Branly, Paris", location(stamp(2, JsonHelper.loadWatermark(context, 2))));

        // With no item selected, the automatic location is shown.
        config.getLocationData().setCustomLocationItems(places(place("Harbour Gate", false)));
        assertEquals("Quai Branly, Paris", location(stamp(2, config)));

        // In automatic mode a selected custom place is ignored.
        AppSettings.locationType = 0;
        config.getLocationData().setCustomLocationItems(places(place("North Yard", true)));
        assertEquals("Quai Branly, Paris", location(stamp(2, config)));
    }

    @Test
    public void theClockFollowsTheTwelveOrTwentyFourHourSetting() {
        AppSettings.timeFormat = 12;
        // In template 5 the time is text 2.
        String time = texts(stamp(4, defaults(4))).get(2);
        assertTrue(time, time.matches("(0[1-9]|1[0-2]):[0-5]\\d (AM|PM)"));

        AppSettings.timeFormat = 24;
        time = texts(stamp(4, defaults(4))).get(2);
        assertTrue(time, time.matches("([01]\\d|2[0-3]):[0-5]\\d"));
    }

    /** Each date format that the templates offer shows the moment as its pattern says. */
    @Test
    public void eachOfferedDateFormatFormatsAsItsPatternSays() {
        String[] patterns = context.getResources().getStringArray(R.array.datetime_format_array);
        // The stored date position must be a valid index into the offered patterns.
        assertTrue(patterns.length > PreferenceUtility.getDatePosition(context));
        for (String pattern : patterns) {
            // Tries until the clock stays within one second across the call; from attempt 0 to 5 a
            // change only retries, and a change on attempt 5 fails, so there are six tries at
            // most.
            for (int attempt = 0; ; attempt++) {
                Calendar before = Calendar.getInstance();
                String shown = WaterMarkView.formatCurrentTime(pattern);
                Calendar after = Calendar.getInstance();
                // Seconds are enough, since spelledOut treats only letters down to 's' as time
                // fields.
                if (before.getTimeInMillis() / 1000 == after.getTimeInMillis() / 1000) {
                    assertEquals(pattern, spelledOut(pattern, before), shown);
                    break;
                }
                assertTrue(attempt < 5);
            }
        }
    }

    /** The pattern read letter by letter: the calendar field each run of letters stands for. */
    private static String spelledOut(String pattern, Calendar at) {
        // Month, weekday and AM/PM names use the default locale.
        Locale locale = Locale.getDefault();
        StringBuilder out = new StringBuilder();
        // i moves by whole runs of the same letter, so "dd" is read as one field of width 2.
        for (int i = 0; i < pattern.length(); ) {
            char letter = pattern.charAt(i);
            int run = 1;
            while (i + run < pattern.length() && pattern.charAt(i + run) == letter) {
                run++;
            }
            i += run;
            switch (letter) {
                case 'y':
                    // "yy" gives the last two digits, so 2024 gives "24"; a run of any other
                    // length gives the full year.
                    out.append(run == 2 ? pad(at.get(Calendar.YEAR) % 100, 2) : String.valueOf(at.get(Calendar.YEAR)));
                    break;
                case 'M':
                    // Three M's give the short month name and four or more the long one; one or
                    // two give the number, counted from 1 because Calendar counts months from 0,
                    // padded to the run length.
                    out.append(run >= 3 ? at.getDisplayName(Calendar.MONTH, run == 3 ? Calendar.SHORT : Calendar.LONG, locale)
                            : pad(at.get(Calendar.MONTH) + 1, run));
                    break;
                case 'd':
                    out.append(pad(at.get(Calendar.DAY_OF_MONTH), run));
                    break;
                case 'E':
                    // Four or more E's give the long weekday name; fewer give the short one.
                    out.append(at.getDisplayName(Calendar.DAY_OF_WEEK, run >= 4 ? Calendar.LONG : Calendar.SHORT, locale));
                    break;
                case 'H':
                    out.append(pad(at.get(Calendar.HOUR_OF_DAY), run));
                    break;
                case 'h':
                    // On the 12-hour clock Calendar.HOUR is 0 at noon and midnight, and that is
                    // shown as 12.
                    out.append(pad(at.get(Calendar.HOUR) == 0 ? 12 : at.get(Calendar.HOUR), run));
                    break;
                case 'm':
                    out.append(pad(at.get(Calendar.MINUTE), run));
                    break;
                case 's':
                    out.append(pad(at.get(Calendar.SECOND), run));
                    break;
                case 'a':
                    out.append(at.getDisplayName(Calendar.AM_PM, Calendar.SHORT, locale));
                    break;
                default:
                    // Any other letter fails the test; anything else, such as separators and
                    // spaces, is copied as many times as it repeats.
                    if (Character.isLetter(letter)) {
                        fail("a date format uses '" + letter + "', which a date and time stamp does not mean: " + pattern);
                    }
                    for (int k = 0; k < run; k++) {
                        out.append(letter);
                    }
            }
        }
        return out.toString();
    }

    private static String pad(int value, int width) {
        // Zero-pads to the width: pad(7, 2) gives "07", and a value that is already wider is left
        // as it is.
        return String.format(Locale.ROOT, "%0" + width + "d", value);
    }

    /** The template's default config, written and read back as the camera screen does on first start. */
    private Object defaults(int template) {
        // The data directory is made, the default written and the config read back, so the test
        // gets the stored form and not an object built in memory.
        JsonHelper.createWatermarkDataDir(context, template);
        JsonHelper.writeDefaultWatermark(context, template);
        return JsonHelper.loadWatermark(context, template);
    }

    private WaterMarkView stamp(int template, Object config) {
        WaterMarkView stamp = new WaterMarkView(context);
        // The layout is set before the config is applied, the order used by every test here.
        stamp.setTemplateView(LAYOUTS[template]);
        stamp.setTextValues(config);
        return stamp;
    }

    /** The date as the templates' configs give it: their format list is the offered date formats. */
    private String date() {
        // AppSettings.dateFormatIndex picks the pattern, as the templates' configs do.
        return WaterMarkView.formatCurrentTime(
                context.getResources().getStringArray(R.array.datetime_format_array)[AppSettings.dateFormatIndex]);
    }

    private static List<String> fill(List<String> expected, String dateAndTime) {
        // split takes a regex, so the pipe is escaped.
        String[] parts = dateAndTime.split("\\|");
        List<String> filled = new ArrayList<>();
        for (String text : expected) {
            // DATE becomes the date part, TIME the time part, and any other text stays as written.
            filled.add(text.equals(DATE) ? parts[0] : text.equals(TIME) ? parts[1] : text);
        }
        return filled;
    }

    private static List<String> texts(WaterMarkView stamp) {
        List<String> texts = new ArrayList<>();
        // Comparisons follow the order in which collectTextViews returns the views.
        for (Object view : WaterMarkView.collectTextViews(stamp.getTemplateView())) {
            texts.add(((TextView) view).getText().toString());
        }
        return texts;
    }

    private static String location(WaterMarkView stamp) {
        return ((TextView) stamp.getTemplateView().findViewById(R.id.txt_location_val)).getText().toString();
    }

    private static LocationData.CustomLocationItem place(String name, boolean selected) {
        LocationData.CustomLocationItem item = new LocationData.CustomLocationItem();
        item.setLocationStr(name);
        item.setSelected(selected);
        return item;
    }

    private static ArrayList<LocationData.CustomLocationItem> places(LocationData.CustomLocationItem... items) {
        // A new ArrayList, so the list can change in size, unlike the fixed-size list that
        // Arrays.asList returns.
        return new ArrayList<>(Arrays.asList(items));
    }

    /** Draws the stamp as the camera screen captures it: measured at its own size. */
    private static void save(RelativeLayout layout, File png) throws Exception {
        // UNSPECIFIED lets the stamp take its own content size instead of the screen's.
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        layout.measure(unspecified, unspecified);
        layout.layout(0, 0, layout.getMeasuredWidth(), layout.getMeasuredHeight());
        // ARGB_8888 keeps the alpha channel, so transparent parts stay transparent in the PNG.
        Bitmap bitmap = Bitmap.createBitmap(layout.getMeasuredWidth(), layout.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        layout.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
