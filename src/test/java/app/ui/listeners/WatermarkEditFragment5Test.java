/*
 * Robolectric tests for the transport editor (template 7, slot 6). They cover saving the vehicle
 * number and company, hiding a row, and letting an automatic location follow addresses broadcast
 * by the host activity. Results are checked on the row values, the stored WaterMark7, the
 * preferences and the texts rendered by the watermark_service3 layout.
 */
package app.ui.listeners;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.elveren.datetimestamp.R;
import com.elveren.datetimestamp.models.watermark.WaterMark7;
import com.elveren.datetimestamp.utils.PreferenceUtility;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;


/** The transport editor (template 7, temp_position 6). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class WatermarkEditFragment5Test {
    @Test
    public void theVehicleNumberAndTheCompanyAreSavedAndShown() throws Exception {
        // Here the EditorScreen is named editor, and the fragment is fetched through it when
        // needed.
        EditorScreen editor = EditorScreen.open(6);
        // The company first: the vehicle number typed after it must not replace it.
        Dialog sheet = editor.tapRow(2);
        EditorScreen.type(sheet, R.id.edt_subject_title, "Northline Freight");
        EditorScreen.click(sheet, R.id.img_save_final);
        sheet = editor.tapRow(5);
        EditorScreen.type(sheet, R.id.edt_subject_title, "KA 01 4455");
        EditorScreen.click(sheet, R.id.img_save_final);
        // Both rows keep their own value after the second save.
        assertEquals("KA 01 4455", editor.rowValue(5));
        assertEquals("Northline Freight", editor.rowValue(2));

        // This editor names its ad field mInterstitialAd and uses AdDismissCallback2.
        editor.close(() -> ((WatermarkEditFragment5) editor.fragment()).mInterstitialAd, AdDismissCallback2.class);

        WaterMark7 saved = (WaterMark7) editor.saved();
        assertEquals("KA 01 4455", saved.getVehicleNoData().getVehicleNoValue());
        // The company goes to a preference rather than only to the model.
        assertEquals("Northline Freight", PreferenceUtility.getCompanyName(editor.activity));
        List<String> shown = EditorScreen.shownBy(R.layout.watermark_service3, editor.saved());
        assertTrue(shown.contains("KA 01 4455"));
        assertTrue(shown.contains("Northline Freight"));
        // -1 is the value of Activity.RESULT_OK.
        assertEquals(-1, editor.resultCode());
    }

    @Test
    public void aHiddenRowLeavesThePreviewAndStaysOff() throws Exception {
        EditorScreen editor = EditorScreen.open(6);
        // Switching row 2 turns the company row off, and its value then reads "Off".
        editor.switchRow(2);
        assertEquals("Off", editor.rowValue(2));
        WatermarkEditFragment5 fragment = editor.fragment();
        // The preview hides the company block straight away.
        assertEquals(View.GONE, fragment.previewHolder.getTemplateView().findViewById(R.id.rl_company).getVisibility());

        editor.close(() -> ((WatermarkEditFragment5) editor.fragment()).mInterstitialAd, AdDismissCallback2.class);

        assertFalse(PreferenceUtility.getItemsStatus(editor.activity, 6).get(2).isEnabled());
        assertEquals(-1, editor.resultCode());
    }

    @Test
    public void theAutomaticLocationFollowsTheDevice() throws Exception {
        EditorScreen editor = EditorScreen.open(6);
        // A custom place is saved first, so choosing the automatic tab below is a real change of
        // mode.
        editor.saveCustomPlace(9, "Gate 4");
        Dialog sheet = editor.tapRow(9);
        ((TabLayout) sheet.findViewById(R.id.tabLayoutLocation)).getTabAt(1).select();
        EditorScreen.click(sheet, R.id.img_save_final);

        // The host activity broadcasts each new address it looks up.
        editor.activity.sendBroadcast(new Intent("com.elveren.datetimestamp.ui.fragments.templates.ACTION_LOCATION_UPDATED")
                .setPackage(editor.activity.getPackageName()).putExtra("address", "12 Quai Branly, Paris"));
        // idle lets the broadcast be delivered before the row is read.
        EditorScreen.idle();
        assertEquals("12 Quai Branly, Paris", editor.rowValue(9));

        editor.close(() -> ((WatermarkEditFragment5) editor.fragment()).mInterstitialAd, AdDismissCallback2.class);

        // Location type 0 is the automatic mode, and the automatic item is the selected one.
        assertEquals(0, PreferenceUtility.getLocationType(editor.activity));
        assertTrue(((WaterMark7) editor.saved()).getLocationData().getAutomaticLocationItem().isSelected());
    }
}
