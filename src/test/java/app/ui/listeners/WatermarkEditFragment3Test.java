/*
 * Robolectric tests for the editor of template 8 (slot 7), focused on the salesperson and
 * customer-id rows. They type, pick and delete through the rows' sheets. They then check the row
 * value, the stored WaterMark8, the camera preferences and the texts rendered by the
 * watermark_service4 layout.
 */
package app.ui.listeners;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.elveren.datetimestamp.R;
import com.elveren.datetimestamp.helpers.watermark.JsonHelper;
import com.elveren.datetimestamp.models.watermark.WaterMark8;
import com.elveren.datetimestamp.ui.activities.CameraScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** Template 8 (sales) editor: temp_position 7, template slot 7. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class WatermarkEditFragment3Test {
    /**
     * Index of the salesperson row in this template's item list.
     */
    private static final int SALESPERSON = 8;
    /**
     * Index of the customer-id row.
     */
    private static final int CUSTOMER_ID = 2;

    @Test
    public void salespersonTypedPickedFromHistoryAndDeletedIsSavedOnLeaving() throws Exception {
        EditorScreen screen = EditorScreen.open(7);
        WatermarkEditFragment3 editor = screen.fragment();
        // The row is switched before use so that its sheet can be opened.
        screen.switchRow(SALESPERSON);
        for (String name : new String[]{"Dana Reyes", "Lee Park"}) {
            Dialog sheet = screen.tapRow(SALESPERSON);
            EditorScreen.type(sheet, R.id.edt_subject_title, name);
            EditorScreen.click(sheet, R.id.img_save_final);
        }
        // The last name saved becomes the row value.
        assertEquals("Lee Park", screen.rowValue(SALESPERSON));

        Dialog sheet = screen.tapRow(SALESPERSON);
        // The history lists the newest name first.
        assertEquals(List.of("Lee Park", "Dana Reyes"), EditorScreen.history(sheet.findViewById(R.id.rv_subject_list)));
        // Tapping the older name only fills the field.
        EditorScreen.click(EditorScreen.item(sheet.findViewById(R.id.rv_subject_list), 1));
        assertEquals("Dana Reyes", EditorScreen.text(sheet, R.id.edt_subject_title));
        // A deletion is written at once; the last name left cannot be deleted.
        EditorScreen.click(EditorScreen.item(sheet.findViewById(R.id.rv_subject_list), 0).findViewById(R.id.img_close_sub));
        assertEquals(List.of("Dana Reyes"), EditorScreen.history(sheet.findViewById(R.id.rv_subject_list)));
        // The store already holds one salesperson before any save or leave.
        assertEquals(1, ((WaterMark8) JsonHelper.loadWatermark(screen.activity, 7)).getSalesPersonDetailsData().getSalesPersonList().size());
        // A second close on the single remaining name leaves it in place.
        EditorScreen.click(EditorScreen.item(sheet.findViewById(R.id.rv_subject_list), 0).findViewById(R.id.img_close_sub));
        assertEquals(List.of("Dana Reyes"), EditorScreen.history(sheet.findViewById(R.id.rv_subject_list)));
        EditorScreen.click(sheet, R.id.img_save_final);

        // The ad field is read only when leave() calls the lambda. AdDismissCallback8 belongs to
        // this template's editor.
        screen.leave(() -> editor.interstitialAd, AdDismissCallback8.class);
        assertEquals(Activity.RESULT_OK, screen.resultCode());
        WaterMark8 saved = (WaterMark8) JsonHelper.loadWatermark(screen.activity, 7);
        assertEquals("Dana Reyes", saved.getSalesPersonDetailsData().getSalesPersonList().get(0).getSalesPersonsStr());
        assertTrue(saved.getSalesPersonDetailsData().getSalesPersonList().get(0).isSelected());
        // The camera preference key carries the slot number, giving "spdata_name_7" for slot 7.
        assertEquals("Dana Reyes", CameraScreen.prefs().getString("spdata_name_7", null));
        // shownBy renders the saved model into the named layout and returns the texts it shows.
        assertTrue(EditorScreen.shownBy(R.layout.watermark_service4, saved).contains("Dana Reyes"));
    }

    @Test
    public void customerIdTypedInItsEditorIsShownInThePreview() throws Exception {
        EditorScreen screen = EditorScreen.open(7);
        WatermarkEditFragment3 editor = screen.fragment();
        screen.switchRow(CUSTOMER_ID);
        Dialog sheet = screen.tapRow(CUSTOMER_ID);
        // The surrounding spaces are typed on purpose: " C-1042 " is expected back as "C-1042".
        EditorScreen.type(sheet, R.id.edt_subject_title, " C-1042 ");
        EditorScreen.click(sheet, R.id.img_save_final);

        // A valid save closes the sheet.
        assertFalse(EditorScreen.sheet().isShowing());
        assertEquals("C-1042", screen.rowValue(CUSTOMER_ID));
        assertEquals("C-1042", editor.watermarkData.getCustomerIdData().getCustomerIdValue());
        // The typed value reaches both the model and the live preview texts.
        assertTrue(EditorScreen.texts(editor.watermarkPreview).contains("C-1042"));
    }
}
