/*
 * Robolectric tests for the shift-report editor in template slot 4, backed by a WaterMark5 config
 * and rendered with the watermark_service1 layout. Each test opens EditorScreen at slot 4 and
 * works a row's sheet: subject at 0, time at 1, location at 3, personnel at 5 and note at 7. After
 * the tick it checks the row text. Some tests then close the screen through the fragment's
 * interstitial ad and AdDismissCallback, and read the stored WaterMark5, the preferences for slot
 * 4 and the texts the layout shows for the saved config. History tests check that a delete in the
 * sheet is written before any tick.
 */
package app.ui.listeners;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import com.elveren.datetimestamp.R;
import com.elveren.datetimestamp.models.watermark.LocationData;
import com.elveren.datetimestamp.models.watermark.WaterMark5;
import com.elveren.datetimestamp.utils.PreferenceUtility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The shift-report editor (template 5, temp_position 4). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class WatermarkSheetFragmentTest {
    @Test
    public void aTypedSubjectIsSavedAndShownAfterTheAd() throws Exception {
        EditorScreen editor = EditorScreen.open(4);
        Dialog sheet = editor.tapRow(0);
        EditorScreen.type(sheet, R.id.edt_subject_title, "Night Patrol");
        EditorScreen.click(sheet, R.id.img_save_final);
        assertEquals("Night Patrol", editor.rowValue(0));

        // This screen's close path uses AdDismissCallback rather than the callback class of the
        // slot 9 editor.
        editor.close(() -> ((WatermarkSheetFragment) editor.fragment()).interstitialAd, AdDismissCallback.class);

        WaterMark5 saved = (WaterMark5) editor.saved();
        assertEquals("Night Patrol", saved.getSubjectData().getSubjectsList().get(0).getSubjectStr());
        assertEquals("Night Patrol", PreferenceUtility.getSubjectName(editor.activity, 4));
        assertTrue(EditorScreen.shownBy(R.layout.watermark_service1, editor.saved()).contains("Night Patrol"));
        // -1 is Activity.RESULT_OK.
        assertEquals(-1, editor.resultCode());
    }

    @Test
    public void aBlankSubjectIsRefusedOnTheField() throws Exception {
        EditorScreen editor = EditorScreen.open(4);
        String before = editor.rowValue(0);
        Dialog sheet = editor.tapRow(0);
        EditorScreen.type(sheet, R.id.edt_subject_title, "   ");
        EditorScreen.click(sheet, R.id.img_save_final);

        // A blank value keeps the sheet open, shows the empty-field error on the field and leaves
        // the row as it was.
        assertTrue(sheet.isShowing());
        assertEquals(editor.activity.getString(R.string.empty_field_error),
                ((EditText) sheet.findViewById(R.id.edt_subject_title)).getError().toString());
        assertEquals(before, editor.rowValue(0));
    }

    @Test
    public void aSubjectIsPickedFromTheHistoryAndAnAddedOneDeleted() throws Exception {
        EditorScreen editor = EditorScreen.open(4);
        Dialog sheet = editor.tapRow(0);
        EditorScreen.type(sheet, R.id.edt_subject_title, "Night Patrol");
        EditorScreen.click(sheet, R.id.img_save_final);

        sheet = editor.tapRow(0);
        // A snapshot taken before the delete; index 0 is the subject just saved, since the history
        // is newest first.
        List<String> history = EditorScreen.history(sheet.findViewById(R.id.rv_subject_list));
        assertEquals("Night Patrol", history.get(0));
        // Deleting is saved at once.
        EditorScreen.item(sheet.findViewById(R.id.rv_subject_list), 0).findViewById(R.id.img_close_sub).performClick();
        // The stored config is read without a tick, so the delete must already be written.
        assertFalse(subjects((WaterMark5) editor.saved()).contains("Night Patrol"));

        // After item 0 is deleted every entry moves up by one, so adapter item 1 is what the
        // snapshot held at index 2.
        String picked = history.get(2);
        EditorScreen.item(sheet.findViewById(R.id.rv_subject_list), 1).performClick();
        assertEquals(picked, EditorScreen.text(sheet, R.id.edt_subject_title));
        // The picked subject only becomes the row value once the tick is clicked.
        EditorScreen.click(sheet, R.id.img_save_final);
        assertEquals(picked, editor.rowValue(0));
    }

    @Test
    public void anAddedNoteIsDeletedFromTheHistory() throws Exception {
        EditorScreen editor = EditorScreen.open(4);
        // The note row is switched before its sheet is opened, as in the slot 9 note test.
        editor.switchRow(7);
        Dialog sheet = editor.tapRow(7);
        EditorScreen.type(sheet, R.id.edt_note_value, "Gate left open");
        EditorScreen.click(sheet, R.id.img_save_final);

        sheet = editor.tapRow(7);
        List<String> history = EditorScreen.history(sheet.findViewById(R.id.rv_subject_list));
        assertEquals("Gate left open", history.get(0));
        EditorScreen.item(sheet.findViewById(R.id.rv_subject_list), 0).findViewById(R.id.img_close_sub).performClick();

        // The remaining history is the old list minus its first entry.
        assertEquals(history.subList(1, history.size()), EditorScreen.history(sheet.findViewById(R.id.rv_subject_list)));
        // Once the shown note is deleted, the text field holds the next one, which was history
        // index 1.
        assertEquals(history.get(1), EditorScreen.text(sheet, R.id.edt_note_value));
        // No stored note may keep the deleted text.
        for (WaterMark5.NoteData.NoteItem note : ((WaterMark5) editor.saved()).getNoteData().getNoteList()) {
            assertFalse(note.getNoteStr().equals("Gate left open"));
        }
    }

    @Test
    public void theTwentyFourHourFormatIsKept() throws Exception {
        EditorScreen editor = EditorScreen.open(4);
        Dialog sheet = editor.tapRow(1);
        EditorScreen.click(sheet, R.id.rl_time_24);
        // This sheet's tick has its own id, img_save_sheet.
        EditorScreen.click(sheet, R.id.img_save_sheet);
        // The row shows the time as two digits, a colon, then two digits.
        assertTrue(editor.rowValue(1).matches("\\d\\d:\\d\\d"));

        editor.close(() -> ((WatermarkSheetFragment) editor.fragment()).interstitialAd, AdDismissCallback.class);

        // 24 is stored as the time format once the screen has closed.
        assertEquals(24, PreferenceUtility.getTimeFormat(editor.activity));
        // Subject, date, then the time.
        assertTrue(EditorScreen.shownBy(R.layout.watermark_service1, editor.saved()).get(2).matches("\\d\\d:\\d\\d"));
    }

    @Test
    public void aPersonnelNameIsSavedAndShown() throws Exception {
        EditorScreen editor = EditorScreen.open(4);
        Dialog sheet = editor.tapRow(5);
        EditorScreen.type(sheet, R.id.edt_personnel_value, "Aisha Khan");
        EditorScreen.click(sheet, R.id.img_save_final);
        assertEquals("Aisha Khan", editor.rowValue(5));

        editor.close(() -> ((WatermarkSheetFragment) editor.fragment()).interstitialAd, AdDismissCallback.class);

        assertEquals("Aisha Khan", PreferenceUtility.getPersonnelName(editor.activity, 4));
        WaterMark5 saved = (WaterMark5) editor.saved();
        // The first stored personnel item holds the selected flag.
        assertTrue(saved.getPersonnelData().getPersonnelList().get(0).isSelected());
        assertTrue(EditorScreen.shownBy(R.layout.watermark_service1, editor.saved()).contains("Aisha Khan"));
    }

    @Test
    public void aCustomLocationReplacesTheAutomaticOne() throws Exception {
        EditorScreen editor = EditorScreen.open(4);
        // saveCustomPlace enters "Dock 7" on location row 3.
        editor.saveCustomPlace(3, "Dock 7");
        assertEquals("Dock 7", editor.rowValue(3));

        editor.close(() -> ((WatermarkSheetFragment) editor.fragment()).interstitialAd, AdDismissCallback.class);

        // Location type 1 is stored along with the name for slot 4; WaterMarkViewTest uses the
        // same value for custom mode.
        assertEquals(1, PreferenceUtility.getLocationType(editor.activity));
        assertEquals("Dock 7", PreferenceUtility.getLocationName(editor.activity, 4));
        // The typed place is stored as the first custom location and marked selected.
        LocationData.CustomLocationItem first = ((WaterMark5) editor.saved()).getLocationData().getCustomLocationItems().get(0);
        assertEquals("Dock 7", first.getLocationStr());
        assertTrue(first.isSelected());
        assertTrue(EditorScreen.shownBy(R.layout.watermark_service1, editor.saved()).contains("Dock 7"));
    }

    /**
     * The stored subject items reduced to their strings, in stored order, so contains can test for
     * one text.
     */
    private static ArrayList<String> subjects(WaterMark5 mark) {
        ArrayList<String> texts = new ArrayList<>();
        for (WaterMark5.SubjectData.SubjectItem item : mark.getSubjectData().getSubjectsList()) {
            texts.add(item.getSubjectStr());
        }
        return texts;
    }
}
