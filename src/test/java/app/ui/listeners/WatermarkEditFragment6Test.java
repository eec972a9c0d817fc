/*
 * Robolectric tests for the attendance editor (template 9, slot 8). They cover the logo sheet with
 * its crop step, the in-time and out-time rows, the style sheet's tick, and the choice between a
 * custom and the automatic location. Some tests reopen the editor to check what was kept, and one
 * renders the saved template into the watermark_office1 layout.
 */
package app.ui.listeners;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.elveren.datetimestamp.Device;
import com.elveren.datetimestamp.R;
import com.elveren.datetimestamp.models.ItemModel;
import com.elveren.datetimestamp.models.LogoUri;
import com.elveren.datetimestamp.utils.PreferenceUtility;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

import settings.AppSettings;

/** Template 9 (attendance) editor: temp_position 8, template slot 8. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class WatermarkEditFragment6Test {
    /**
     * Row indexes in this template's item list, used with switchRow, tapRow and the item status
     * list.
     */
    private static final int LOGO = 1;
    private static final int IN_TIME = 4;
    private static final int OUT_TIME = 5;
    private static final int LOCATION = 7;

    @Test
    public void logoPickedAndCroppedIsSavedListedAndShownAndAPendingOneIsDroppedOnClose() throws Exception {
        EditorScreen screen = EditorScreen.open(8);
        WatermarkEditFragment6 editor = screen.fragment();
        screen.switchRow(LOGO);
        Dialog logoSheet = screen.tapRow(LOGO);
        // pickAndCrop keeps the whole picture, so a 400 x 300 pick is stored at 400 x 300.
        pickAndCrop(screen, logoSheet, 400, 300);
        EditorScreen.click(logoSheet.findViewById(R.id.img_save_final));

        ArrayList<LogoUri> logos = PreferenceUtility.getLogoModels(screen.activity);
        assertEquals(1, logos.size());
        assertTrue(logos.get(0).isSelected());
        Bitmap saved = BitmapFactory.decodeFile(logos.get(0).getLogoUri());
        assertEquals(400, saved.getWidth());
        assertEquals(300, saved.getHeight());
        EditorScreen.idle();
        // The preview shows the saved logo as a bitmap.
        ImageView shownLogo = editor.logoItem.getTemplateView().findViewById(R.id.temp_img_logo);
        assertTrue(shownLogo.getDrawable() instanceof BitmapDrawable);

        logoSheet = screen.tapRow(LOGO);
        assertEquals(1, ((RecyclerView) logoSheet.findViewById(R.id.rv_logo)).getAdapter().getItemCount());
        // The second pick is held as a pending bitmap, and closing the sheet clears it without
        // storing it.
        pickAndCrop(screen, logoSheet, 200, 200);
        assertNotNull(editor.selectedBitmap);
        EditorScreen.click(logoSheet.findViewById(R.id.img_close_sheet));
        assertNull(editor.selectedBitmap);
        assertEquals(1, PreferenceUtility.getLogoModels(screen.activity).size());

        screen.leave(() -> editor.interstitialAd, AdDismissCallback3.class);
        assertEquals(Activity.RESULT_OK, screen.resultCode());
        // The logo row stays enabled after leaving.
        assertTrue(PreferenceUtility.getItemsStatus(screen.activity, 8).get(LOGO).isEnabled());
    }

    @Test
    public void inTimeAndOutTimeAreNeverShownTogether() throws Exception {
        EditorScreen screen = EditorScreen.open(8);
        WatermarkEditFragment6 editor = screen.fragment();
        // In time starts enabled.
        assertTrue(editor.itemModels.get(IN_TIME).isEnabled());
        // With in time on, switching out time leaves it off.
        screen.switchRow(OUT_TIME);
        assertFalse(editor.itemModels.get(OUT_TIME).isEnabled());

        screen.switchRow(IN_TIME);
        // Once in time is off, out time can be switched on.
        screen.switchRow(OUT_TIME);
        assertEquals("Off", screen.rowValue(IN_TIME));
        assertTrue(editor.itemModels.get(OUT_TIME).isEnabled());
        // idle lets the preview update before its visibility is read.
        EditorScreen.idle();
        assertEquals(View.GONE, editor.logoItem.getTemplateView().findViewById(R.id.ll_in_time).getVisibility());
        assertEquals(View.VISIBLE, editor.logoItem.getTemplateView().findViewById(R.id.ll_out_time).getVisibility());

        screen.leave(() -> editor.interstitialAd, AdDismissCallback3.class);
        ArrayList<ItemModel> shown = PreferenceUtility.getItemsStatus(screen.activity, 8);
        assertFalse(shown.get(IN_TIME).isEnabled());
        // The stored status keeps only out time on.
        assertTrue(shown.get(OUT_TIME).isEnabled());
    }

    @Test
    public void styleSheetTickKeepsThePickedSizeAndPosition() throws Exception {
        EditorScreen screen = EditorScreen.open(8);
        EditorScreen.click(screen.binding().settingsButton);
        Dialog sheet = EditorScreen.sheet();
        // Colour item 4 is picked, but only size and position are checked below.
        EditorScreen.click(EditorScreen.item(sheet.findViewById(R.id.rv_colors), 4));
        EditorScreen.click(sheet, R.id.rl_large);
        EditorScreen.click(sheet, R.id.rl_bottom_right);
        EditorScreen.click(sheet, R.id.img_save_final);

        // The tick closes the style sheet.
        assertFalse(EditorScreen.sheet().isShowing());
        assertEquals(2, PreferenceUtility.getTempSize(screen.activity));
        assertEquals(3, PreferenceUtility.getWatermarkPosition(screen.activity));
    }

    @Test
    public void aCustomLocationIsKeptForTheStampAndAutomaticCanBeChosenAgain() throws Exception {
        EditorScreen screen = EditorScreen.open(8);
        WatermarkEditFragment6 editor = screen.fragment();
        // saveCustomPlace stores "Gate 3" as the location of row 7.
        screen.saveCustomPlace(LOCATION, "Gate 3");
        screen.leave(() -> editor.interstitialAd, AdDismissCallback3.class);
        // Location type 1 is the custom mode.
        assertEquals(1, PreferenceUtility.getLocationType(Device.app()));
        // The camera's stamp of the saved template, with the stored mode read back as after a restart.
        AppSettings.locationType = PreferenceUtility.getLocationType(Device.app());
        assertTrue(EditorScreen.shownBy(R.layout.watermark_office1, screen.saved()).contains("Gate 3"));

        // A fresh editor reads back the stored mode, so the custom tab opens selected.
        screen = EditorScreen.open(8);
        Dialog sheet = screen.tapRow(LOCATION);
        TabLayout tabs = sheet.findViewById(R.id.tabLayoutLocation);
        assertTrue(tabs.getTabAt(0).isSelected());
        tabs.getTabAt(1).select();
        EditorScreen.click(sheet, R.id.img_save_final);
        screen.back();
        // Choosing the automatic tab and going back stores type 0.
        assertEquals(0, PreferenceUtility.getLocationType(Device.app()));
    }

    /** The gallery hands back a picture; the crop dialog's tick keeps its default frame, the whole picture. */
    private static void pickAndCrop(EditorScreen screen, Dialog logoSheet, int width, int height) throws Exception {
        DialogFragment crop = screen.pickImage(logoSheet, width, height);
        View cropView = crop.getDialog().findViewById(R.id.crop_view);
        // The crop view gets a 720 x 1000 px size by hand so that it can place its default frame.
        cropView.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        cropView.layout(0, 0, 720, 1000);
        // The tick is pressed with no shape chosen, so the default frame is kept.
        crop.getDialog().findViewById(R.id.imgSave).performClick();
        // The pause lets the crop result reach the sheet before the caller checks it.
        Device.wait(1);
    }
}
