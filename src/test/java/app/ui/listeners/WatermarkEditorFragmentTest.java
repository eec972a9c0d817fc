/*
 * Tests the meeting editor at position 10 through EditorScreen, using named row indexes for
 * agenda, date format and location. Each test edits a row in its sheet and checks the row text and
 * the fragment's locationType or previewConfig. It then leaves through AdDismissListener and
 * checks the preferences, the WaterMark11 loaded by JsonHelper, and text rendered with
 * watermark_office3. The location tests cover switching between a custom entry and the automatic
 * one, and show that a changed mode alone yields RESULT_OK.
 */
package app.ui.listeners;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.elveren.datetimestamp.R;
import com.elveren.datetimestamp.helpers.watermark.JsonHelper;
import com.elveren.datetimestamp.models.watermark.WaterMark11;
import com.elveren.datetimestamp.utils.PreferenceUtility;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.watermark.view.WaterMarkView;

/** Template 11 (meeting) editor: temp_position 10, template slot 10. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class WatermarkEditorFragmentTest {
    /**
     * These are row indexes in this editor's list, passed to tapRow and rowValue.
     */
    private static final int AGENDA = 3;
    private static final int DATE_FORMAT = 7;
    private static final int LOCATION = 8;

    @Test
    public void locationIsACustomEntryOrTheAutomaticOneAndIsSavedOnLeaving() throws Exception {
        EditorScreen screen = EditorScreen.open(10);
        WatermarkEditorFragment editor = screen.fragment();
        // saveCustomPlace enters a custom location, and locationType 1 marks the custom mode.
        screen.saveCustomPlace(LOCATION, "Pier 4");
        assertEquals("Pier 4", screen.rowValue(LOCATION));
        assertEquals(1, editor.locationType);

        Dialog sheet = screen.tapRow(LOCATION);
        TabLayout tabs = sheet.findViewById(R.id.tabLayoutLocation);
        // After a custom save the sheet reopens on tab 0. Selecting tab 1 shows ll_pager2, and
        // saving there sets locationType 0 with the row showing getAutoLocation.
        assertTrue(tabs.getTabAt(0).isSelected());
        tabs.getTabAt(1).select();
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.ll_pager2).getVisibility());
        EditorScreen.click(sheet, R.id.img_save_final);
        assertEquals(0, editor.locationType);
        assertEquals(PreferenceUtility.getAutoLocation(screen.activity), screen.rowValue(LOCATION));

        screen.leave(() -> editor.interstitialAd, AdDismissListener.class);
        // After leaving, the stored type is 0, yet the custom text is kept among the saved custom
        // items while the automatic item is selected.
        assertEquals(0, PreferenceUtility.getLocationType(screen.activity));
        WaterMark11 saved = (WaterMark11) JsonHelper.loadWatermark(screen.activity, 10);
        assertEquals("Pier 4", saved.getLocationData().getCustomLocationItems().get(0).getLocationStr());
        assertTrue(saved.getLocationData().getAutomaticLocationItem().isSelected());
    }

    @Test
    public void aChangedLocationModeAloneReturnsResultOk() throws Exception {
        EditorScreen screen = EditorScreen.open(10);
        WatermarkEditorFragment editor = screen.fragment();
        screen.saveCustomPlace(LOCATION, "Pier 4");

        screen.leave(() -> editor.interstitialAd, AdDismissListener.class);
        // The result is decided by the save's comparison with the stored mode.
        assertEquals(Activity.RESULT_OK, screen.resultCode());
        // Location type 1 is stored, and the custom text appears in the watermark_office3 stamp.
        assertEquals(1, PreferenceUtility.getLocationType(screen.activity));
        WaterMark11 saved = (WaterMark11) JsonHelper.loadWatermark(screen.activity, 10);
        assertTrue(EditorScreen.shownBy(R.layout.watermark_office3, saved).contains("Pier 4"));
    }

    @Test
    public void dateFormatPickedInItsSheetIsSavedOnLeaving() throws Exception {
        EditorScreen screen = EditorScreen.open(10);
        WatermarkEditorFragment editor = screen.fragment();
        // The saved position (unset: 58, "MMMM dd, yyyy hh:mm a") drives both the row and the preview.
        String today = WaterMarkView.formatCurrentTime("MMMM dd, yyyy");
        assertTrue(screen.rowValue(DATE_FORMAT).startsWith(today));
        // texts lists the preview's texts, and under the default format the preview also starts
        // with today's date.
        assertTrue(EditorScreen.texts(editor.previewConfig).stream().anyMatch(text -> text.startsWith(today)));
        Dialog sheet = screen.tapRow(DATE_FORMAT);
        // Entry 1 of rv_formats gives the row today's date as dd/MM/yyyy.
        EditorScreen.click(EditorScreen.item(sheet.findViewById(R.id.rv_formats), 1));
        EditorScreen.click(sheet, R.id.img_save_final);
        assertEquals(WaterMarkView.formatCurrentTime("dd/MM/yyyy"), screen.rowValue(DATE_FORMAT));
        // idle lets the preview refresh before its texts are compared with the row's new value.
        EditorScreen.idle();
        assertTrue(EditorScreen.texts(editor.previewConfig).contains(screen.rowValue(DATE_FORMAT)));

        screen.leave(() -> editor.interstitialAd, AdDismissListener.class);
        // Date position 1 is written only on leaving, so it is read after leave.
        assertEquals(1, PreferenceUtility.getDatePosition(screen.activity));
    }

    @Test
    public void agendaTypedInItsSheetIsSavedOnLeaving() throws Exception {
        EditorScreen screen = EditorScreen.open(10);
        WatermarkEditorFragment editor = screen.fragment();
        Dialog sheet = screen.tapRow(AGENDA);
        EditorScreen.type(sheet, R.id.edt_subject_title, "Budget review");
        EditorScreen.click(sheet, R.id.img_save_final);
        assertEquals("Budget review", screen.rowValue(AGENDA));

        screen.leave(() -> editor.interstitialAd, AdDismissListener.class);
        // The agenda is stored under position 10 and appears in the stamp rendered from the saved
        // model.
        assertEquals("Budget review", PreferenceUtility.getAgendaName(screen.activity, 10));
        WaterMark11 saved = (WaterMark11) JsonHelper.loadWatermark(screen.activity, 10);
        assertTrue(EditorScreen.shownBy(R.layout.watermark_office3, saved).contains("Budget review"));
    }
}
