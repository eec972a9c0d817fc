/*
 * Exercises the project editor at position 3 through EditorScreen. The days, custom, date format
 * and logo rows are edited in their sheets. The editor is then closed through mInterstitialAd and
 * AdDismissCallback4, and the saved WaterMark4, the preferences and the texts rendered with
 * watermark_field4 are checked. The logo tests pick an image, go through CropDialogFragment and
 * check the stored file and the row's logo view. Leaving with no edit reports result 0.
 */
package app.ui.listeners;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;

import com.elveren.datetimestamp.Device;
import com.elveren.datetimestamp.R;
import com.elveren.datetimestamp.models.LogoUri;
import com.elveren.datetimestamp.models.watermark.WaterMark4;
import com.elveren.datetimestamp.utils.PreferenceUtility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.crop.CropDialogFragment;

/** The project editor (template 4, temp_position 3). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class WatermarkEditorFragment2Test {
    @Test
    public void theNumberOfDaysAndACustomFieldAreSavedAndShown() throws Exception {
        EditorScreen editor = EditorScreen.open(3);
        // The days and custom rows are off until they are switched on.
        editor.switchRow(5);
        editor.switchRow(7);
        // Each sheet is opened only after its row has been switched on above.
        Dialog sheet = editor.tapRow(5);
        EditorScreen.type(sheet, R.id.edt_subject_title, "12");
        EditorScreen.click(sheet, R.id.img_save_final);
        // The sheet variable is reused for row 7, whose input is edt_note_value rather than
        // edt_subject_title.
        sheet = editor.tapRow(7);
        EditorScreen.type(sheet, R.id.edt_note_value, "Crane hire");
        EditorScreen.click(sheet, R.id.img_save_final);
        assertEquals("12", editor.rowValue(5));
        assertEquals("Crane hire", editor.rowValue(7));

        editor.close(() -> ((WatermarkEditorFragment2) editor.fragment()).mInterstitialAd, AdDismissCallback4.class);

        WaterMark4 saved = (WaterMark4) editor.saved();
        assertEquals("12", saved.getDaysData().getDaysStr());
        // The custom field is read under key 1, not the editor position 3, matching the "Custom
        // 1:" label in the stamp.
        assertEquals("Crane hire", PreferenceUtility.getCustomName(editor.activity, 1));
        List<String> shown = EditorScreen.shownBy(R.layout.watermark_field4, editor.saved());
        // In the stamp, the days value is the text right after its "Number of Days:" label, while
        // the custom field is one combined "Custom 1: …" text.
        assertEquals("12", shown.get(shown.indexOf("Number of Days:") + 1));
        assertTrue(shown.contains("Custom 1: Crane hire"));
        assertEquals(-1, editor.resultCode());
    }

    @Test
    public void aPickedDateFormatIsSavedAndShown() throws Exception {
        EditorScreen editor = EditorScreen.open(3);
        Dialog sheet = editor.tapRow(4);
        // Entry 3 is "yyyy-MM-dd".
        EditorScreen.item(sheet.findViewById(R.id.rv_formats), 3).performClick();
        EditorScreen.click(sheet, R.id.img_save_final);
        // The row shows today's date in the picked pattern, so only its shape is checked.
        assertTrue(editor.rowValue(4).matches("\\d{4}-\\d\\d-\\d\\d"));

        editor.close(() -> ((WatermarkEditorFragment2) editor.fragment()).mInterstitialAd, AdDismissCallback4.class);

        assertEquals(3, PreferenceUtility.getDatePosition(editor.activity));
        // The date is found among the stamp's texts by pattern alone, without relying on its place
        // in the list.
        assertTrue(EditorScreen.shownBy(R.layout.watermark_field4, editor.saved()).stream().anyMatch(text -> text.matches("\\d{4}-\\d\\d-\\d\\d")));
    }

    @Test
    public void closingTheDateSheetWithoutSavingKeepsTheStoredFormat() throws Exception {
        EditorScreen editor = EditorScreen.open(3);
        String before = editor.rowValue(4);
        Dialog sheet = editor.tapRow(4);
        EditorScreen.item(sheet.findViewById(R.id.rv_formats), 3).performClick();
        // img_close_sheet dismisses the sheet without saving, so the pick of entry 3 is dropped.
        EditorScreen.click(sheet, R.id.img_close_sheet);
        assertEquals(before, editor.rowValue(4));

        editor.close(() -> ((WatermarkEditorFragment2) editor.fragment()).mInterstitialAd, AdDismissCallback4.class);

        // 58 is the position read back when no format has been stored, so the dismissed sheet
        // wrote nothing.
        assertEquals(58, PreferenceUtility.getDatePosition(editor.activity));
    }

    @Test
    public void aPickedImageIsCroppedAndSavedAsTheLogo() throws Exception {
        EditorScreen editor = EditorScreen.open(3);
        editor.switchRow(0);
        Dialog sheet = editor.tapRow(0);
        // pickImage feeds a 160×120 image to row 0's sheet and returns the crop dialog it opened.
        CropDialogFragment crop = (CropDialogFragment) editor.pickImage(sheet, 160, 120);
        crop.requireView().findViewById(R.id.imgSave).performClick();
        // The wait lets the crop's save finish before the sheet's own save is tapped.
        Device.wait(1);
        EditorScreen.click(sheet, R.id.img_save_final);

        ArrayList<LogoUri> logos = PreferenceUtility.getLogoModels(editor.activity);
        assertEquals(1, logos.size());
        assertTrue(logos.get(0).isSelected());
        // The logo is stored as a file path, and that file must be non-empty.
        assertTrue(new File(logos.get(0).getLogoUri()).length() > 0);
        ImageView rowLogo = editor.row(0).findViewById(R.id.logo_attr);
        assertEquals(View.VISIBLE, rowLogo.getVisibility());
    }

    @Test
    public void backPressedTwiceOnTheCropClosesIt() throws Exception {
        EditorScreen editor = EditorScreen.open(3);
        editor.switchRow(0);
        CropDialogFragment crop = (CropDialogFragment) editor.pickImage(editor.tapRow(0), 160, 120);
        editor.activity.getOnBackPressedDispatcher().onBackPressed();
        editor.activity.getOnBackPressedDispatcher().onBackPressed();
        // Both presses go through the activity's OnBackPressedDispatcher, and the wait lets the
        // fragment's removal run before isAdded is checked.
        Device.wait(1);
        assertFalse(crop.isAdded());
    }

    @Test
    public void leavingWithoutAnEditReportsNoChange() throws Exception {
        EditorScreen editor = EditorScreen.open(3);
        editor.close(() -> ((WatermarkEditorFragment2) editor.fragment()).mInterstitialAd, AdDismissCallback4.class);
        // 0 is Activity.RESULT_CANCELED, reported when leaving without an edit.
        assertEquals(0, editor.resultCode());
    }
}
