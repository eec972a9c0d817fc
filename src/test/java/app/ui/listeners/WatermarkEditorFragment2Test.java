package app.ui.listeners;

import static org.junit.Assert.assertEquals;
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

import app.crop.CropDialogFragment;

/** The project editor (template 4, temp_position 3). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class WatermarkEditorFragment2Test {
    @Test
    public void theNumberOfDaysAndACustomFieldAreSavedAndShown() throws Exception {
        EditorDriver editor = EditorDriver.open(3);
        // The days and custom rows are off until they are switched on.
        editor.toggleRow(5);
        editor.toggleRow(7);
        Dialog sheet = editor.tapRow(5);
        EditorDriver.type(sheet, R.id.edt_subject_title, "12");
        EditorDriver.tap(sheet, R.id.img_save_final);
        sheet = editor.tapRow(7);
        EditorDriver.type(sheet, R.id.edt_note_value, "Crane hire");
        EditorDriver.tap(sheet, R.id.img_save_final);
        assertEquals("12", editor.rowValue(5));
        assertEquals("Crane hire", editor.rowValue(7));

        editor.saveAndLeave();

        WaterMark4 saved = (WaterMark4) editor.saved();
        assertEquals("12", saved.getDaysData().getDaysStr());
        assertEquals("Crane hire", PreferenceUtility.getCustomName(editor.activity, 1));
        ArrayList<String> shown = editor.shown(R.layout.watermark_field4);
        assertEquals("12", shown.get(shown.indexOf("Number of Days:") + 1));
        assertTrue(shown.contains("Custom 1: Crane hire"));
        assertEquals(-1, editor.resultCode());
    }

    @Test
    public void aPickedDateFormatIsSavedAndShown() throws Exception {
        EditorDriver editor = EditorDriver.open(3);
        Dialog sheet = editor.tapRow(4);
        // Entry 3 is "yyyy-MM-dd".
        EditorDriver.entry(sheet, R.id.rv_formats, 3).itemView.performClick();
        EditorDriver.tap(sheet, R.id.img_save_final);
        assertTrue(editor.rowValue(4).matches("\\d{4}-\\d\\d-\\d\\d"));

        editor.saveAndLeave();

        assertEquals(3, PreferenceUtility.getDatePosition(editor.activity));
        assertTrue(editor.shown(R.layout.watermark_field4).stream().anyMatch(text -> text.matches("\\d{4}-\\d\\d-\\d\\d")));
    }

    @Test
    public void closingTheDateSheetWithoutSavingKeepsTheStoredFormat() throws Exception {
        EditorDriver editor = EditorDriver.open(3);
        String before = editor.rowValue(4);
        Dialog sheet = editor.tapRow(4);
        EditorDriver.entry(sheet, R.id.rv_formats, 3).itemView.performClick();
        EditorDriver.tap(sheet, R.id.img_close_sheet);
        assertEquals(before, editor.rowValue(4));

        editor.saveAndLeave();

        assertEquals(58, PreferenceUtility.getDatePosition(editor.activity));
    }

    @Test
    public void aPickedImageIsCroppedAndSavedAsTheLogo() throws Exception {
        EditorDriver editor = EditorDriver.open(3);
        editor.toggleRow(0);
        Dialog sheet = editor.tapRow(0);
        EditorDriver.tap(sheet, R.id.edt_image);
        editor.pickImage();
        CropDialogFragment crop = (CropDialogFragment) editor.activity.getSupportFragmentManager().findFragmentByTag("CropDialogFrag");
        crop.requireView().findViewById(R.id.imgSave).performClick();
        Device.wait(1);
        EditorDriver.tap(sheet, R.id.img_save_final);

        ArrayList<LogoUri> logos = PreferenceUtility.getLogoModels(editor.activity);
        assertEquals(1, logos.size());
        assertTrue(logos.get(0).isSelected());
        assertTrue(new File(logos.get(0).getLogoUri()).length() > 0);
        ImageView rowLogo = editor.row(0).itemView.findViewById(R.id.logo_attr);
        assertEquals(View.VISIBLE, rowLogo.getVisibility());
    }

    @Test
    public void leavingWithoutAnEditReportsNoChange() throws Exception {
        EditorDriver editor = EditorDriver.open(3);
        editor.saveAndLeave();
        assertEquals(0, editor.resultCode());
    }
}
