/*
 * Drives the inventory editor through EditorScreen. Each test edits a row through its switch or
 * sheet and checks the row text. It then closes the editor through the fragment's interstitialAd
 * and AdContentCallback. Only after close returns does it read the preferences, the saved
 * WaterMark6 and the texts rendered with watermark_service2. A result code of -1 is
 * Activity.RESULT_OK.
 */
package app.ui.listeners;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.elveren.datetimestamp.Device;
import com.elveren.datetimestamp.R;
import com.elveren.datetimestamp.models.watermark.AreaData;
import com.elveren.datetimestamp.models.watermark.WaterMark6;
import com.elveren.datetimestamp.utils.PreferenceUtility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import palette.ColorsFactory;
import ui.stamp.ColorsFragment;

/** The inventory editor (template 6, temp_position 5). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class WatermarkEditFragment7Test {
    @Test
    public void aCustomAreaIsSavedAndShown() throws Exception {
        EditorScreen editor = EditorScreen.open(5);
        // The area row is off until it is switched on.
        editor.switchRow(4);
        // saveCustomPlace enters a custom area in row 4's sheet, and the row shows it at once,
        // before anything is stored.
        editor.saveCustomPlace(4, "Block C");
        assertEquals("Block C", editor.rowValue(4));

        editor.close(() -> ((WatermarkEditFragment7) editor.fragment()).interstitialAd, AdContentCallback.class);

        // Area type 1 is the custom-entry mode, matching the first custom area item being selected
        // below.
        assertEquals(1, PreferenceUtility.getAreaType(editor.activity));
        // The area name is stored under the same position 5 the editor was opened at.
        assertEquals("Block C", PreferenceUtility.getAreaName(editor.activity, 5));
        AreaData.CustomAreaItem first = ((WaterMark6) editor.saved()).getAreaData().getCustomAreaItems().get(0);
        assertEquals("Block C", first.getAreaStr());
        assertTrue(first.isSelected());
        // Switching row 4 on is kept as that row's enabled flag in the item status list stored for
        // position 5.
        assertTrue(PreferenceUtility.getItemsStatus(editor.activity, 5).get(4).isEnabled());
        // shownBy renders the saved model with the given layout and returns the texts it shows.
        assertTrue(EditorScreen.shownBy(R.layout.watermark_service2, editor.saved()).contains("Block C"));
        assertEquals(-1, editor.resultCode());
    }

    @Test
    public void theItemCountIsSavedAndShown() throws Exception {
        EditorScreen editor = EditorScreen.open(5);
        // tapRow returns the dialog the row opens, and type and click then act on views inside
        // that dialog by id.
        Dialog sheet = editor.tapRow(6);
        EditorScreen.type(sheet, R.id.edt_subject_title, "40 crates");
        EditorScreen.click(sheet, R.id.img_save_final);
        // Row 6 is edited without being switched on first, and its sheet's save updates the row
        // straight away.
        assertEquals("40 crates", editor.rowValue(6));

        editor.close(() -> ((WatermarkEditFragment7) editor.fragment()).interstitialAd, AdContentCallback.class);

        assertEquals("40 crates", ((WaterMark6) editor.saved()).getItemsData().getItemsValue());
        assertTrue(EditorScreen.shownBy(R.layout.watermark_service2, editor.saved()).contains("40 crates"));
    }

    @Test
    public void aNameGoesToTheNameRowAndIsSaved() throws Exception {
        EditorScreen editor = EditorScreen.open(5);
        // The note row's text is captured first so the name edit can be shown to leave row 7
        // untouched.
        String note = editor.rowValue(7);
        Dialog sheet = editor.tapRow(5);
        EditorScreen.type(sheet, R.id.edt_subject_title, "Ravi Menon");
        EditorScreen.click(sheet, R.id.img_save_final);
        assertEquals("Ravi Menon", editor.rowValue(5));
        assertEquals(note, editor.rowValue(7));

        editor.close(() -> ((WatermarkEditFragment7) editor.fragment()).interstitialAd, AdContentCallback.class);

        assertEquals("Ravi Menon", PreferenceUtility.getNamesName(editor.activity, 5));
        assertTrue(EditorScreen.shownBy(R.layout.watermark_service2, editor.saved()).contains("Ravi Menon"));
    }

    @Test
    public void aNoteIsSavedAndShown() throws Exception {
        EditorScreen editor = EditorScreen.open(5);
        editor.switchRow(7);
        Dialog sheet = editor.tapRow(7);
        // An empty note is refused, with the message on the note's field.
        EditorScreen.type(sheet, R.id.edt_note_value, " ");
        EditorScreen.click(sheet, R.id.img_save_final);
        // A non-null error and a sheet still showing mean the save was refused without dismissing,
        // so the second attempt below reuses the same dialog.
        assertNotNull(((EditText) sheet.findViewById(R.id.edt_note_value)).getError());
        assertTrue(sheet.isShowing());
        EditorScreen.type(sheet, R.id.edt_note_value, "Fragile goods");
        EditorScreen.click(sheet, R.id.img_save_final);
        assertEquals("Fragile goods", editor.rowValue(7));

        editor.close(() -> ((WatermarkEditFragment7) editor.fragment()).interstitialAd, AdContentCallback.class);

        assertEquals("Fragile goods", PreferenceUtility.getNoteText(editor.activity, 5));
        // The note is kept twice: as preference text for position 5 and as the first, selected
        // item of the model's note list.
        WaterMark6.NoteData.NoteItem first = ((WaterMark6) editor.saved()).getNoteData().getNoteList().get(0);
        assertEquals("Fragile goods", first.getNoteStr());
        assertTrue(first.isSelected());
        assertTrue(EditorScreen.shownBy(R.layout.watermark_service2, editor.saved()).contains("Fragile goods"));
    }

    @Test
    public void aTextColourFromTheStyleSheetIsStoredAtOnce() throws Exception {
        EditorScreen editor = EditorScreen.open(5);
        ((WatermarkEditFragment7) editor.fragment()).binding.settingsButton.performClick();
        // The wait lets the style sheet and its colour page attach before the dialog and the page
        // fragment are looked up.
        Device.wait(1);
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The colour page is found in the activity's fragment manager by the tag "f0".
        ColorsFragment colors = (ColorsFragment) editor.activity.getSupportFragmentManager().findFragmentByTag("f0");
        // Adapter position 4 is clicked, so the expected colour code is entry 4 of the list
        // ColorsFactory builds below.
        RecyclerView.ViewHolder colour = colors.colorsList.findViewHolderForAdapterPosition(4);
        colour.itemView.performClick();
        Device.wait(0);
        // There is no close here: the colour and its position are stored when the sheet's save is
        // tapped, and the result is already RESULT_OK.
        EditorScreen.click(sheet, R.id.img_save_final);

        String picked = ColorsFactory.createColors(4).get(4).getColorCode();
        assertEquals(picked, PreferenceUtility.getTempColor(editor.activity));
        assertEquals(4, PreferenceUtility.getWatermarkColorPosition(editor.activity));
        assertEquals(-1, editor.resultCode());
    }

    @Test
    public void theToolbarShowsNoSaveButtonSinceBackAndCloseSave() throws Exception {
        EditorScreen editor = EditorScreen.open(5);
        // With no save button in the toolbar, only the close button and back leave the editor.
        assertTrue(editor.activity.findViewById(R.id.img_close_final).isShown());
        assertFalse(editor.activity.findViewById(R.id.img_save_sheet_text).isShown());
    }
}
