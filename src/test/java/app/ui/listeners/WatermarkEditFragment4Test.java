/*
 * Robolectric tests for the editor of template 12 (slot 11). One test picks 24-hour time in the
 * time sheet. The other sets colour, size, position and opacity in the style sheet opened from the
 * settings button. Each test checks the stored preferences, the static AppSettings where relevant,
 * and the preview or rendered layout.
 */
package app.ui.listeners;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.widget.TextView;

import com.elveren.datetimestamp.R;
import com.elveren.datetimestamp.helpers.watermark.JsonHelper;
import com.elveren.datetimestamp.models.watermark.WaterMark12;
import com.elveren.datetimestamp.utils.PreferenceUtility;
import com.google.android.material.slider.Slider;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import settings.AppSettings;

/** Template 12 (workshop) editor: temp_position 11, template slot 11. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class WatermarkEditFragment4Test {
    /**
     * Index of the time row in this template's item list.
     */
    private static final int TIME = 1;
    /**
     * Two digits, a colon and two digits: "14:05" matches, while "2:05 PM" does not.
     */
    private static final String TWENTY_FOUR_HOUR = "\\d{2}:\\d{2}";

    @Test
    public void twentyFourHourTimePickedInTheTimeSheetIsKeptOnLeaving() throws Exception {
        EditorScreen screen = EditorScreen.open(11);
        WatermarkEditFragment4 editor = screen.fragment();
        // The tests start from 12-hour time.
        assertEquals(12, AppSettings.timeFormat);
        Dialog sheet = screen.tapRow(TIME);
        // rl_time_24 picks 24-hour time. This sheet's tick is img_save_sheet, not img_save_final.
        EditorScreen.click(sheet, R.id.rl_time_24);
        EditorScreen.click(sheet, R.id.img_save_sheet);
        // The row shows 24-hour time before leaving.
        assertTrue(screen.rowValue(TIME).matches(TWENTY_FOUR_HOUR));

        screen.leave(() -> editor.interstitialAd, AdDismissCallback12.class);
        assertEquals(24, PreferenceUtility.getTimeFormat(screen.activity));
        // Leaving updates both the stored format and the shared static in AppSettings.
        assertEquals(24, AppSettings.timeFormat);
        WaterMark12 saved = (WaterMark12) JsonHelper.loadWatermark(screen.activity, 11);
        // At least one rendered text must be in 24-hour form.
        assertTrue(EditorScreen.shownBy(R.layout.watermark_office4, saved).stream().anyMatch(text -> text.matches(TWENTY_FOUR_HOUR)));
    }

    @Test
    public void colourSizePositionAndOpacityPickedInTheStyleSheetAreKept() throws Exception {
        EditorScreen screen = EditorScreen.open(11);
        WatermarkEditFragment4 editor = screen.fragment();
        // The settings button opens the style sheet, which is fetched next with sheet().
        EditorScreen.click(screen.binding().settingsButton);
        EditorScreen.idle();
        Dialog sheet = EditorScreen.sheet();
        // Colour item 2. The stored colour below, "#f44336", goes with that position.
        EditorScreen.click(EditorScreen.item(sheet.findViewById(R.id.rv_colors), 2));
        EditorScreen.click(sheet, R.id.rl_large);
        EditorScreen.click(sheet, R.id.rl_bottom_right);
        ((TabLayout) sheet.findViewById(R.id.tabLayoutBottomText)).getTabAt(3).select();
        EditorScreen.idle();
        ((Slider) sheet.findViewById(R.id.slider_transparency)).setValue(0.5f);
        EditorScreen.click(sheet, R.id.img_save_final);
        EditorScreen.idle();

        assertEquals("#f44336", PreferenceUtility.getTempColor(screen.activity));
        assertEquals(2, PreferenceUtility.getWatermarkColorPosition(screen.activity));
        // rl_large is stored as size 2.
        assertEquals(2, PreferenceUtility.getTempSize(screen.activity));
        // rl_bottom_right is stored as position 3.
        assertEquals(3, PreferenceUtility.getWatermarkPosition(screen.activity));
        assertEquals(0.5f, PreferenceUtility.getWatermarkTransparency(screen.activity), 0.001f);
        assertEquals(0.5f, screen.binding().contentPanel.getAlpha(), 0.001f);
        TextView subject = editor.watermarkPreview.getTemplateView().findViewById(R.id.txt_subject);
        // The preview's subject text takes the picked colour at once.
        assertEquals(Color.parseColor("#f44336"), subject.getCurrentTextColor());

        screen.leave(() -> editor.interstitialAd, AdDismissCallback12.class);
        assertEquals(Activity.RESULT_OK, screen.resultCode());
    }
}
