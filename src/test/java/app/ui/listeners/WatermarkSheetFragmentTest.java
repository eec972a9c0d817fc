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
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

/** The shift-report editor (template 5, temp_position 4). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class WatermarkSheetFragmentTest {
    @Test
    public void aTypedSubjectIsSavedAndShownAfterTheAd() throws Exception {
        EditorDriver editor = EditorDriver.open(4);
        Dialog sheet = editor.tapRow(0);
        EditorDriver.type(sheet, R.id.edt_subject_title, "Night Patrol");
        EditorDriver.tap(sheet, R.id.img_save_final);
        assertEquals("Night Patrol", editor.rowValue(0));

        editor.saveAndLeave();

        WaterMark5 saved = (WaterMark5) editor.saved();
        assertEquals("Night Patrol", saved.getSubjectData().getSubjectsList().get(0).getSubjectStr());
        assertEquals("Night Patrol", PreferenceUtility.getSubjectName(editor.activity, 4));
        assertTrue(editor.shown(R.layout.watermark_service1).contains("Night Patrol"));
        assertEquals(-1, editor.resultCode());
    }

    @Test
    public void aBlankSubjectIsRefusedOnTheField() throws Exception {
        EditorDriver editor = EditorDriver.open(4);
        String before = editor.rowValue(0);
        Dialog sheet = editor.tapRow(0);
        EditorDriver.type(sheet, R.id.edt_subject_title, "   ");
        EditorDriver.tap(sheet, R.id.img_save_final);

        assertTrue(sheet.isShowing());
        assertEquals(editor.activity.getString(R.string.empty_field_error),
                ((EditText) sheet.findViewById(R.id.edt_subject_title)).getError().toString());
        assertEquals(before, editor.rowValue(0));
    }

    @Test
    public void aSubjectIsPickedFromTheHistoryAndAnAddedOneDeleted() throws Exception {
        EditorDriver editor = EditorDriver.open(4);
        Dialog sheet = editor.tapRow(0);
        EditorDriver.type(sheet, R.id.edt_subject_title, "Night Patrol");
        EditorDriver.tap(sheet, R.id.img_save_final);

        sheet = editor.tapRow(0);
        ArrayList<String> history = EditorDriver.entries(sheet, R.id.rv_subject_list);
        assertEquals("Night Patrol", history.get(0));
        // Deleting is saved at once.
        EditorDriver.entry(sheet, R.id.rv_subject_list, 0).itemView.findViewById(R.id.img_close_sub).performClick();
        assertFalse(subjects((WaterMark5) editor.saved()).contains("Night Patrol"));

        String picked = history.get(2);
        EditorDriver.entry(sheet, R.id.rv_subject_list, 1).itemView.performClick();
        assertEquals(picked, EditorDriver.text(sheet, R.id.edt_subject_title));
        EditorDriver.tap(sheet, R.id.img_save_final);
        assertEquals(picked, editor.rowValue(0));
    }

    @Test
    public void anAddedNoteIsDeletedFromTheHistory() throws Exception {
        EditorDriver editor = EditorDriver.open(4);
        editor.toggleRow(7);
        Dialog sheet = editor.tapRow(7);
        EditorDriver.type(sheet, R.id.edt_note_value, "Gate left open");
        EditorDriver.tap(sheet, R.id.img_save_final);

        sheet = editor.tapRow(7);
        ArrayList<String> history = EditorDriver.entries(sheet, R.id.rv_subject_list);
        assertEquals("Gate left open", history.get(0));
        EditorDriver.entry(sheet, R.id.rv_subject_list, 0).itemView.findViewById(R.id.img_close_sub).performClick();

        assertEquals(history.subList(1, history.size()), EditorDriver.entries(sheet, R.id.rv_subject_list));
        assertEquals(history.get(1), EditorDriver.text(sheet, R.id.edt_note_value));
        for (WaterMark5.NoteData.NoteItem note : ((WaterMark5) editor.saved()).getNoteData().getNoteList()) {
            assertFalse(note.getNoteStr().equals("Gate left open"));
        }
    }

    @Test
    public void theTwentyFourHourFormatIsKept() throws Exception {
        EditorDriver editor = EditorDriver.open(4);
        Dialog sheet = editor.tapRow(1);
        EditorDriver.tap(sheet, R.id.rl_time_24);
        EditorDriver.tap(sheet, R.id.img_save_sheet);
        assertTrue(editor.rowValue(1).matches("\\d\\d:\\d\\d"));

        editor.saveAndLeave();

        assertEquals(24, PreferenceUtility.getTimeFormat(editor.activity));
        // Subject, date, then the time.
        assertTrue(editor.shown(R.layout.watermark_service1).get(2).matches("\\d\\d:\\d\\d"));
    }

    @Test
    public void aPersonnelNameIsSavedAndShown() throws Exception {
        EditorDriver editor = EditorDriver.open(4);
        Dialog sheet = editor.tapRow(5);
        EditorDriver.type(sheet, R.id.edt_personnel_value, "Aisha Khan");
        EditorDriver.tap(sheet, R.id.img_save_final);
        assertEquals("Aisha Khan", editor.rowValue(5));

        editor.saveAndLeave();

        assertEquals("Aisha Khan", PreferenceUtility.getPersonnelName(editor.activity, 4));
        WaterMark5 saved = (WaterMark5) editor.saved();
        assertTrue(saved.getPersonnelData().getPersonnelList().get(0).isSelected());
        assertTrue(editor.shown(R.layout.watermark_service1).contains("Aisha Khan"));
    }

    @Test
    public void aCustomLocationReplacesTheAutomaticOne() throws Exception {
        EditorDriver editor = EditorDriver.open(4);
        Dialog sheet = editor.tapRow(3);
        ((TabLayout) sheet.findViewById(R.id.tabLayoutLocation)).getTabAt(0).select();
        EditorDriver.type(sheet, R.id.edt_location_title, "Dock 7");
        EditorDriver.tap(sheet, R.id.img_save_final);
        assertEquals("Dock 7", editor.rowValue(3));

        editor.saveAndLeave();

        assertEquals(1, PreferenceUtility.getLocationType(editor.activity));
        assertEquals("Dock 7", PreferenceUtility.getLocationName(editor.activity, 4));
        LocationData.CustomLocationItem first = ((WaterMark5) editor.saved()).getLocationData().getCustomLocationItems().get(0);
        assertEquals("Dock 7", first.getLocationStr());
        assertTrue(first.isSelected());
        assertTrue(editor.shown(R.layout.watermark_service1).contains("Dock 7"));
    }

    private static ArrayList<String> subjects(WaterMark5 mark) {
        ArrayList<String> texts = new ArrayList<>();
        for (WaterMark5.SubjectData.SubjectItem item : mark.getSubjectData().getSubjectsList()) {
            texts.add(item.getSubjectStr());
        }
        return texts;
    }
}
