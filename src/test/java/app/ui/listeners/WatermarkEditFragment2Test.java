/*
 * Robolectric tests that drive the editor for template 1 (slot 0) through the EditorScreen helper.
 * Each test opens the editor, taps a row to get its bottom sheet, types or clicks inside that
 * sheet, and saves or closes it. The checks then read three places: the fragment's own fields, the
 * stored template from JsonHelper.loadWatermark and the PreferenceUtility values. Some tests also
 * render the saved template into the camera layout. Values are only expected in storage after
 * leave() or back(). The exceptions are history deletions, which are checked in storage while the
 * sheet is still open.
 */
package app.ui.listeners;

import static app.ui.listeners.EditorScreen.click;
import static app.ui.listeners.EditorScreen.shows;
import static app.ui.listeners.EditorScreen.stamp;
import static app.ui.listeners.EditorScreen.text;
import static app.ui.listeners.EditorScreen.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.elveren.datetimestamp.Device;
import com.elveren.datetimestamp.R;
import com.elveren.datetimestamp.helpers.watermark.JsonHelper;
import com.elveren.datetimestamp.models.LogoUri;
import com.elveren.datetimestamp.models.watermark.WaterMark1;
import com.elveren.datetimestamp.utils.PreferenceUtility;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;


/** Template 1 (site basic) through its editor, temp_position 0. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class WatermarkEditFragment2Test {

    @Test
    public void aTypedSubjectIsSavedOnLeavingAndTheCameraStampShowsIt() throws Exception {
        // open(0) starts the editor for template slot 0. The rest of this file keeps using slot 0
        // for loading and for preferences.
        EditorScreen screen = EditorScreen.open(0);
        WatermarkEditFragment2 editor = screen.fragment();

        // Row 1 is the subject row. tapRow returns the bottom-sheet Dialog, so later lookups by id
        // are made inside that sheet.
        Dialog sheet = screen.tapRow(1);
        // The spaces around the text are deliberate: the next assertion expects "  Bridge
        // inspection " to come back trimmed to "Bridge inspection".
        type(sheet, R.id.edt_subject_title, "  Bridge inspection ");
        click(sheet, R.id.img_save_final);
        // The row model takes the new value as soon as the sheet saves, before anything is written
        // to storage.
        assertEquals("Bridge inspection", editor.itemModels.get(1).getValue());

        // The ad is passed as a lambda, so the field is read only when leave() calls it, not when
        // this line runs. The callback class is the one that belongs to this template's editor.
        screen.leave(() -> editor.interstitialAd, AdDismissCallback1.class);

        assertEquals(Activity.RESULT_OK, screen.resultCode());
        // The stored model is read back for slot 0 and cast to WaterMark1, the model for template
        // 1.
        WaterMark1 saved = (WaterMark1) JsonHelper.loadWatermark(Device.app(), 0);
        assertEquals("Bridge inspection", saved.getSubjectData().getSubjectsList().get(0).getSubjectStr());
        // The new subject becomes entry 0 of the list and is marked selected. It is also stored as
        // the subject name checked next.
        assertTrue(saved.getSubjectData().getSubjectsList().get(0).isSelected());
        assertEquals("Bridge inspection", PreferenceUtility.getSubjectName(Device.app(), 0));
        // stamp renders the saved model into the watermark_field1 layout, and shows checks that
        // the text appears there.
        assertTrue(shows(stamp(saved, R.layout.watermark_field1), "Bridge inspection"));
    }

    @Test
    public void aBlankSubjectIsRefusedAndTheSheetStaysOpen() throws Exception {
        EditorScreen screen = EditorScreen.open(0);
        WatermarkEditFragment2 editor = screen.fragment();
        Dialog sheet = screen.tapRow(1);
        // The list size is taken before the save so the last assertion can prove that a refused
        // save adds no entry.
        int before = editor.watermarkData.getSubjectData().getSubjectsList().size();

        // Three spaces trim to an empty value, which the sheet must reject.
        type(sheet, R.id.edt_subject_title, "   ");
        click(sheet, R.id.img_save_final);

        EditText field = sheet.findViewById(R.id.edt_subject_title);
        // getError returns a CharSequence, so it is turned into a String before it is compared
        // with the resource text.
        assertEquals(Device.app().getString(R.string.empty_field_error), String.valueOf(field.getError()));
        assertTrue(sheet.isShowing());
        assertEquals(before, editor.watermarkData.getSubjectData().getSubjectsList().size());
    }

    @Test
    public void historyDeletesSpareBuiltInSubjectsAndTheLastName() throws Exception {
        EditorScreen screen = EditorScreen.open(0);
        Dialog sheet = screen.tapRow(1);
        RecyclerView subjects = sheet.findViewById(R.id.rv_subject_list);
        // Security Patrol, Unlock, Clock In, Clock Out: the first is one of the built-in subjects
        EditorScreen.item(subjects, 0).findViewById(R.id.img_close_sub).performClick();
        // The pause lets the removal settle before the list is indexed again, because positions
        // below a removed row shift up by one.
        Device.wait(1);
        // After the first close, row 1 is "Unlock". The kept list of 3 (Security Patrol, Clock In,
        // Clock Out) shows that Unlock went and Security Patrol stayed.
        EditorScreen.item(subjects, 1).findViewById(R.id.img_close_sub).performClick();
        Device.wait(1);
        // This reads storage with the sheet still open, so deletions must be written without a
        // save.
        ArrayList<WaterMark1.SubjectData.SubjectItem> kept =
                ((WaterMark1) JsonHelper.loadWatermark(Device.app(), 0)).getSubjectData().getSubjectsList();
        assertEquals(3, kept.size());
        assertEquals("Security Patrol", kept.get(0).getSubjectStr());
        assertEquals("Clock In", kept.get(1).getSubjectStr());
        click(sheet, R.id.img_close_sheet);

        // The personnel row is switched before it is used, as in the personnel test below.
        screen.switchRow(6);
        sheet = screen.tapRow(6);
        type(sheet, R.id.edt_personnel_value, "Solo Name");
        click(sheet, R.id.img_save_final);
        sheet = screen.tapRow(6);
        RecyclerView names = sheet.findViewById(R.id.rv_subject_list);
        // Only one name has been typed here. The close on its row still leaves exactly one entry
        // in the list.
        EditorScreen.item(names, 0).findViewById(R.id.img_close_sub).performClick();
        Device.wait(1);
        assertEquals(1, names.getAdapter().getItemCount());
    }

    @Test
    public void switchingTheAreaRowOffHidesItInThePreviewAndIsSavedOnLeaving() throws Exception {
        EditorScreen screen = EditorScreen.open(0);
        WatermarkEditFragment2 editor = screen.fragment();
        // The area row starts enabled for this template.
        assertTrue(editor.itemModels.get(4).isEnabled());

        screen.switchRow(4);
        Device.wait(1);

        assertFalse(editor.itemModels.get(4).isEnabled());
        // The preview hides the area block as soon as the row is switched, before leaving.
        assertEquals(View.GONE, editor.previewWatermark.getTemplateView().findViewById(R.id.rl_area).getVisibility());
        // back() is enough to persist the item status for slot 0. No ad callback is needed.
        screen.back();
        assertFalse(PreferenceUtility.getItemsStatus(Device.app(), 0).get(4).isEnabled());
    }

    @Test
    public void personnelNamesArePickedFromAndDeletedOutOfTheirHistory() throws Exception {
        EditorScreen screen = EditorScreen.open(0);
        WatermarkEditFragment2 editor = screen.fragment();
        screen.switchRow(6);
        // The names are saved in order, so the later one, "Ben Ode", becomes the row value.
        for (String name : new String[]{"Ana Lopez", "Ben Ode"}) {
            Dialog sheet = screen.tapRow(6);
            type(sheet, R.id.edt_personnel_value, name);
            click(sheet, R.id.img_save_final);
        }
        assertEquals("Ben Ode", editor.itemModels.get(6).getValue());

        Dialog sheet = screen.tapRow(6);
        RecyclerView history = sheet.findViewById(R.id.rv_subject_list);
        // the newest first: Ben Ode, Ana Lopez
        EditorScreen.item(history, 1).performClick();
        assertEquals("Ana Lopez", text(sheet, R.id.edt_personnel_value));
        // Deleting "Ben Ode" at position 0 is written at once, leaving only "Ana Lopez" in
        // storage.
        EditorScreen.item(history, 0).findViewById(R.id.img_close_sub).performClick();
        Device.wait(1);
        WaterMark1 afterDelete = (WaterMark1) JsonHelper.loadWatermark(Device.app(), 0);
        assertEquals(1, afterDelete.getPersonnelData().getPersonnelList().size());
        assertEquals("Ana Lopez", afterDelete.getPersonnelData().getPersonnelList().get(0).getPersonnelStr());
        // The tick saves the name that was picked into the field, which replaces "Ben Ode" as the
        // row value.
        click(sheet, R.id.img_save_final);

        assertEquals("Ana Lopez", editor.itemModels.get(6).getValue());
        screen.back();
        assertEquals("Ana Lopez", PreferenceUtility.getPersonnelName(Device.app(), 0));
        WaterMark1 saved = (WaterMark1) JsonHelper.loadWatermark(Device.app(), 0);
        assertTrue(shows(stamp(saved, R.layout.watermark_field1), "Ana Lopez"));
    }

    @Test
    public void theLocationIsACustomEntryOrTheAutomaticOne() throws Exception {
        EditorScreen screen = EditorScreen.open(0);
        WatermarkEditFragment2 editor = screen.fragment();

        Dialog sheet = screen.tapRow(3);
        TabLayout tabs = sheet.findViewById(R.id.tabLayoutLocation);
        // Tab 0 is the custom entry and shows ll_pager, where a typed place goes.
        tabs.selectTab(tabs.getTabAt(0));
        Device.wait(1);
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.ll_pager).getVisibility());
        type(sheet, R.id.edt_location_title, "North Gate");
        click(sheet, R.id.img_save_final);
        assertEquals("North Gate", editor.itemModels.get(3).getValue());
        // locationMode 1 goes with a custom entry. The automatic tab later sets it to 0.
        assertEquals(1, editor.locationMode);

        sheet = screen.tapRow(3);
        tabs = sheet.findViewById(R.id.tabLayoutLocation);
        // Reopening the sheet restores the tab from the saved mode, so the custom tab is still
        // selected.
        assertTrue(tabs.getTabAt(0).isSelected());
        tabs.selectTab(tabs.getTabAt(1));
        Device.wait(1);
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.ll_pager2).getVisibility());
        click(sheet, R.id.img_save_final);
        assertEquals(0, editor.locationMode);
        // In automatic mode the row shows the automatic location kept in preferences.
        assertEquals(PreferenceUtility.getAutoLocation(Device.app()), editor.itemModels.get(3).getValue());

        screen.back();
        assertEquals(0, PreferenceUtility.getLocationType(Device.app()));
        WaterMark1 saved = (WaterMark1) JsonHelper.loadWatermark(Device.app(), 0);
        // The custom entry stays in the saved list even though automatic is now the chosen mode.
        assertEquals("North Gate", saved.getLocationData().getCustomLocationItems().get(0).getLocationStr());
    }

    @Test
    public void aPickedLogoIsCroppedSavedAndListedAndClosingDropsAPendingOne() throws Exception {
        EditorScreen screen = EditorScreen.open(0);
        WatermarkEditFragment2 editor = screen.fragment();
        // The logo row is switched before its sheet is opened.
        screen.switchRow(0);

        Dialog logoSheet = screen.tapRow(0);
        // pickImage hands the sheet a 400 x 300 px picture and returns the crop dialog it opens.
        DialogFragment crop = screen.pickImage(logoSheet, 400, 300);
        // the crop view on a 720 x 1000 px screen; the 1:1 shape takes the middle square
        View cropView = crop.getDialog().findViewById(R.id.crop_view);
        // The crop view is measured and laid out by hand at 720 x 1000 px, so it has a size to
        // place its frame in.
        cropView.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        cropView.layout(0, 0, 720, 1000);
        RecyclerView shapes = crop.getDialog().findViewById(R.id.fixed_ratio_list);
        // Item 1 is the 1:1 shape. On a 400 x 300 picture the middle square is 300 px a side,
        // leaving 50 px off each side horizontally.
        EditorScreen.item(shapes, 1).performClick();
        crop.getDialog().findViewById(R.id.imgSave).performClick();
        Device.wait(2);
        // After the tick the crop dialog is either gone or no longer showing.
        assertTrue(crop.getDialog() == null || !crop.getDialog().isShowing());
        click(logoSheet, R.id.img_save_final);

        ArrayList<LogoUri> logos = PreferenceUtility.getLogoModels(Device.app());
        assertEquals(1, logos.size());
        assertTrue(logos.get(0).isSelected());
        Bitmap cropped;
        // The stored LogoUri holds a file path, so the file is opened directly to check the
        // cropped size.
        try (InputStream in = new FileInputStream(logos.get(0).getLogoUri())) {
            cropped = BitmapFactory.decodeStream(in);
        }
        assertEquals(300, cropped.getWidth());
        assertEquals(300, cropped.getHeight());

        // the saved logo is listed; a newly picked and cropped one is dropped with close
        logoSheet = screen.tapRow(0);
        RecyclerView listed = logoSheet.findViewById(R.id.rv_logo);
        assertEquals(1, listed.getAdapter().getItemCount());
        // The second picture is cropped but not saved. Closing the sheet must drop it.
        crop = screen.pickImage(logoSheet, 200, 200);
        crop.getDialog().findViewById(R.id.imgSave).performClick();
        Device.wait(2);
        click(logoSheet, R.id.img_close_sheet);
        // Closing clears the pending bitmap, and the stored list still holds only the first logo.
        assertNull(editor.backgroundBitmap);
        assertEquals(1, PreferenceUtility.getLogoModels(Device.app()).size());

        // picking the listed logo keeps it, once, as the selected one
        logoSheet = screen.tapRow(0);
        listed = logoSheet.findViewById(R.id.rv_logo);
        // Picking the logo that is already listed selects it without adding a copy. This still
        // marks the settings as changed.
        EditorScreen.item(listed, 0).performClick();
        click(logoSheet, R.id.img_save_final);
        logos = PreferenceUtility.getLogoModels(Device.app());
        assertEquals(1, logos.size());
        assertTrue(logos.get(0).isSelected());
        assertTrue(editor.settingsChanged);
    }
}
