/*
 * Robolectric tests that drive the editor for template slot 9 through EditorScreen. Each test
 * opens its own screen, taps a row to get its bottom sheet, types or picks a value and clicks the
 * tick. It then checks the row text, fields of the fragment, and the template JSON and preferences
 * stored for slot 9. Tests that check the saved state close the screen through the fragment's
 * interstitial ad and ItemTenAdCallback first, and only then read the result code and the stored
 * values.
 */
package app.ui.listeners;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import com.elveren.datetimestamp.R;
import com.elveren.datetimestamp.helpers.watermark.JsonHelper;
import com.elveren.datetimestamp.models.watermark.WaterMark10;
import com.elveren.datetimestamp.utils.PreferenceUtility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** Template 10 (employee) editor: temp_position 9, template slot 9. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class WatermarkSettingsFragmentTest {
    /**
     * Row indexes in the editor's list, as tapRow, rowValue and switchRow take them.
     */
    private static final int SUBJECT = 0;
    private static final int EMPLOYEE_ID = 3;
    private static final int NOTE = 7;

    @Test
    public void subjectTypedPickedFromHistoryAndDeletedIsSavedWhenClosed() throws Exception {
        // Slot 9 here is the same slot passed to JsonHelper.loadWatermark and PreferenceUtility
        // below.
        EditorScreen screen = EditorScreen.open(9);
        WatermarkSettingsFragment editor = screen.fragment();
        // Read before anything is typed, so this is the subject the default config already shows;
        // it is expected last in the history.
        String builtIn = screen.rowValue(SUBJECT);
        // Two saves in a row: the last one becomes the row value, and the history lists newest
        // first, so it reads Contoso, Northwind Ltd, then the built-in subject.
        for (String subject : new String[]{"Northwind Ltd", "Contoso"}) {
            Dialog sheet = screen.tapRow(SUBJECT);
            EditorScreen.type(sheet, R.id.edt_subject_title, subject);
            EditorScreen.click(sheet, R.id.img_save_final);
        }
        assertEquals("Contoso", screen.rowValue(SUBJECT));

        Dialog sheet = screen.tapRow(SUBJECT);
        assertEquals(List.of("Contoso", "Northwind Ltd", builtIn), EditorScreen.history(sheet.findViewById(R.id.rv_subject_list)));
        // Item 1 is Northwind Ltd; picking it only fills the text field, and nothing is saved
        // until the tick.
        EditorScreen.click(EditorScreen.item(sheet.findViewById(R.id.rv_subject_list), 1));
        assertEquals("Northwind Ltd", EditorScreen.text(sheet, R.id.edt_subject_title));
        // Deleting writes the template at once; a built-in subject stays.
        EditorScreen.click(EditorScreen.item(sheet.findViewById(R.id.rv_subject_list), 0).findViewById(R.id.img_close_sub));
        // After the first delete the list is Northwind Ltd then the built-in subject, so item 1
        // here is the built-in one and its close button must leave it in place.
        EditorScreen.click(EditorScreen.item(sheet.findViewById(R.id.rv_subject_list), 1).findViewById(R.id.img_close_sub));
        assertEquals(List.of("Northwind Ltd", builtIn), EditorScreen.history(sheet.findViewById(R.id.rv_subject_list)));
        // Two stored items, read before the tick, show that the first delete reached the file and
        // the second one did not.
        assertEquals(2, ((WaterMark10) JsonHelper.loadWatermark(screen.activity, 9)).getSubjectData().getSubjectsList().size());
        EditorScreen.click(sheet, R.id.img_save_final);
        assertEquals("Northwind Ltd", screen.rowValue(SUBJECT));

        // The ad field is passed as a supplier, so it is read only when close needs it.
        screen.close(() -> editor.interstitialAd, ItemTenAdCallback.class);
        assertEquals(Activity.RESULT_OK, screen.resultCode());
        assertEquals("Northwind Ltd", PreferenceUtility.getSubjectName(screen.activity, 9));
        WaterMark10 saved = (WaterMark10) JsonHelper.loadWatermark(screen.activity, 9);
        // Index 0 of the stored list is Northwind Ltd once Contoso is gone, and it must carry the
        // selected flag.
        assertTrue(saved.getSubjectData().getSubjectsList().get(0).isSelected());
        assertTrue(EditorScreen.shownBy(R.layout.watermark_office2, saved).contains("Northwind Ltd"));
    }

    @Test
    public void noteTypedInItsSheetIsShownInThePreview() throws Exception {
        EditorScreen screen = EditorScreen.open(9);
        WatermarkSettingsFragment editor = screen.fragment();
        // The note row's switch is toggled before its sheet is used.
        screen.switchRow(NOTE);
        Dialog sheet = screen.tapRow(NOTE);
        EditorScreen.type(sheet, R.id.edt_note_value, "Gate B only");
        EditorScreen.click(sheet, R.id.img_save_final);

        assertEquals("Gate B only", screen.rowValue(NOTE));
        // The typed note must reach both the fragment's savedNote field and the text views of its
        // preview, logoView.
        assertEquals("Gate B only", editor.savedNote);
        assertTrue(EditorScreen.texts(editor.logoView).contains("Gate B only"));
    }

    @Test
    public void blankEmployeeIdIsRefusedAndTheSheetStaysOpen() throws Exception {
        EditorScreen screen = EditorScreen.open(9);
        WatermarkSettingsFragment editor = screen.fragment();
        String before = screen.rowValue(EMPLOYEE_ID);
        Dialog sheet = screen.tapRow(EMPLOYEE_ID);
        // Whitespace only counts as blank.
        EditorScreen.type(sheet, R.id.edt_subject_title, "   ");
        EditorScreen.click(sheet, R.id.img_save_final);

        EditText field = sheet.findViewById(R.id.edt_subject_title);
        // The field shows the empty-field error, the sheet is still up, and neither the row nor
        // the config took the blank text.
        assertEquals(screen.activity.getString(R.string.empty_field_error), String.valueOf(field.getError()));
        assertTrue(EditorScreen.sheet().isShowing());
        assertEquals(before, screen.rowValue(EMPLOYEE_ID));
        assertFalse("   ".equals(editor.watermarkConfig.getEmployeeIdData().getIdValue()));
    }

    @Test
    public void styleSheetTickKeepsThePickedSizeAndPositionAndCloses() throws Exception {
        EditorScreen screen = EditorScreen.open(9);
        // The settings button opens the style sheet; large size and bottom-right are picked, then
        // the tick.
        EditorScreen.click(screen.binding().settingsButton);
        Dialog sheet = EditorScreen.sheet();
        EditorScreen.click(sheet, R.id.rl_large);
        EditorScreen.click(sheet, R.id.rl_bottom_right);
        EditorScreen.click(sheet, R.id.img_save_final);

        // The tick closes the sheet and stores the size as 2 and the position as 3.
        assertFalse(EditorScreen.sheet().isShowing());
        assertEquals(2, PreferenceUtility.getTempSize(screen.activity));
        assertEquals(3, PreferenceUtility.getWatermarkPosition(screen.activity));
    }
}
