package app.ui.listeners;

import static app.ui.listeners.FirstTemplatesScreen.click;
import static app.ui.listeners.FirstTemplatesScreen.sheet;
import static app.ui.listeners.FirstTemplatesScreen.shows;
import static app.ui.listeners.FirstTemplatesScreen.stamp;
import static app.ui.listeners.FirstTemplatesScreen.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.elveren.datetimestamp.Device;
import com.elveren.datetimestamp.R;
import com.elveren.datetimestamp.helpers.watermark.JsonHelper;
import com.elveren.datetimestamp.models.watermark.WaterMark1;
import com.elveren.datetimestamp.utils.PreferenceUtility;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import settings.AppSettings;

/** Template 1 (site basic) through its editor, temp_position 0. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class WatermarkEditFragment2Test {

    @Test
    public void aTypedSubjectIsSavedOnLeavingAndTheCameraStampShowsIt() throws Exception {
        FirstTemplatesScreen screen = FirstTemplatesScreen.open(0);
        WatermarkEditFragment2 editor = screen.editor();

        screen.tapRow(1);
        Dialog sheet = sheet();
        type(sheet, R.id.edt_subject_title, "  Bridge inspection ");
        click(sheet, R.id.img_save_final);
        assertEquals("Bridge inspection", editor.itemModels.get(1).getValue());

        screen.back();
        Device.wait(3);

        assertTrue(screen.finished());
        assertEquals(android.app.Activity.RESULT_OK, screen.resultCode());
        WaterMark1 saved = (WaterMark1) JsonHelper.loadWatermark(Device.app(), 0);
        assertEquals("Bridge inspection", saved.getSubjectData().getSubjectsList().get(0).getSubjectStr());
        assertTrue(saved.getSubjectData().getSubjectsList().get(0).isSelected());
        assertEquals("Bridge inspection", PreferenceUtility.getSubjectName(Device.app(), 0));
        assertTrue(shows(stamp(saved, R.layout.watermark_field1), "Bridge inspection"));
    }

    @Test
    public void aBlankSubjectIsRefusedAndTheSheetStaysOpen() throws Exception {
        FirstTemplatesScreen screen = FirstTemplatesScreen.open(0);
        WatermarkEditFragment2 editor = screen.editor();
        screen.tapRow(1);
        Dialog sheet = sheet();
        int before = editor.watermarkData.getSubjectData().getSubjectsList().size();

        type(sheet, R.id.edt_subject_title, "   ");
        click(sheet, R.id.img_save_final);

        EditText field = sheet.findViewById(R.id.edt_subject_title);
        assertEquals(Device.app().getString(R.string.empty_field_error), String.valueOf(field.getError()));
        assertTrue(sheet.isShowing());
        assertEquals(before, editor.watermarkData.getSubjectData().getSubjectsList().size());
    }

    @Test
    public void switchingTheAreaRowOffHidesItInThePreviewAndIsSavedOnLeaving() throws Exception {
        FirstTemplatesScreen screen = FirstTemplatesScreen.open(0);
        WatermarkEditFragment2 editor = screen.editor();
        assertTrue(editor.itemModels.get(4).isEnabled());

        screen.row(4).findViewById(R.id.add_attr).performClick();
        Device.wait(2);

        assertFalse(editor.itemModels.get(4).isEnabled());
        assertEquals(View.GONE, editor.previewWatermark.getTemplateView().findViewById(R.id.rl_area).getVisibility());
        screen.back();
        Device.wait(3);
        assertFalse(PreferenceUtility.getItemsStatus(Device.app(), 0).get(4).isEnabled());
    }

    @Test
    public void personnelNamesArePickedFromAndDeletedOutOfTheirHistory() throws Exception {
        FirstTemplatesScreen screen = FirstTemplatesScreen.open(0);
        WatermarkEditFragment2 editor = screen.editor();
        screen.row(6).findViewById(R.id.add_attr).performClick();
        Device.wait(1);
        for (String name : new String[]{"Ana Lopez", "Ben Ode"}) {
            screen.tapRow(6);
            Dialog sheet = sheet();
            type(sheet, R.id.edt_personnel_value, name);
            click(sheet, R.id.img_save_final);
        }
        assertEquals("Ben Ode", editor.itemModels.get(6).getValue());

        screen.tapRow(6);
        Dialog sheet = sheet();
        RecyclerView history = sheet.findViewById(R.id.rv_subject_list);
        // the newest first: Ben Ode, Ana Lopez
        FirstTemplatesScreen.holder(history, 1).itemView.performClick();
        assertEquals("Ana Lopez", ((EditText) sheet.findViewById(R.id.edt_personnel_value)).getText().toString());
        FirstTemplatesScreen.holder(history, 0).itemView.findViewById(R.id.img_close_sub).performClick();
        Device.wait(1);
        WaterMark1 afterDelete = (WaterMark1) JsonHelper.loadWatermark(Device.app(), 0);
        assertEquals(1, afterDelete.getPersonnelData().getPersonnelList().size());
        assertEquals("Ana Lopez", afterDelete.getPersonnelData().getPersonnelList().get(0).getPersonnelStr());
        click(sheet, R.id.img_save_final);

        assertEquals("Ana Lopez", editor.itemModels.get(6).getValue());
        screen.back();
        Device.wait(3);
        assertEquals("Ana Lopez", PreferenceUtility.getPersonnelName(Device.app(), 0));
        WaterMark1 saved = (WaterMark1) JsonHelper.loadWatermark(Device.app(), 0);
        AppSettings.dateFormatIndex = 0;
        assertTrue(shows(stamp(saved, R.layout.watermark_field1), "Ana Lopez"));
    }

    @Test
    public void theLocationIsACustomEntryOrTheAutomaticOne() throws Exception {
        FirstTemplatesScreen screen = FirstTemplatesScreen.open(0);
        WatermarkEditFragment2 editor = screen.editor();

        screen.tapRow(3);
        Dialog sheet = sheet();
        TabLayout tabs = sheet.findViewById(R.id.tabLayoutLocation);
        tabs.selectTab(tabs.getTabAt(0));
        Device.wait(1);
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.ll_pager).getVisibility());
        type(sheet, R.id.edt_location_title, "North Gate");
        click(sheet, R.id.img_save_final);
        assertEquals("North Gate", editor.itemModels.get(3).getValue());
        assertEquals(1, editor.locationMode);

        screen.tapRow(3);
        sheet = sheet();
        tabs = sheet.findViewById(R.id.tabLayoutLocation);
        assertTrue(tabs.getTabAt(0).isSelected());
        tabs.selectTab(tabs.getTabAt(1));
        Device.wait(1);
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.ll_pager2).getVisibility());
        click(sheet, R.id.img_save_final);
        assertEquals(0, editor.locationMode);
        assertEquals(PreferenceUtility.getAutoLocation(Device.app()), editor.itemModels.get(3).getValue());

        screen.back();
        Device.wait(3);
        assertEquals(0, PreferenceUtility.getLocationType(Device.app()));
        WaterMark1 saved = (WaterMark1) JsonHelper.loadWatermark(Device.app(), 0);
        assertEquals("North Gate", saved.getLocationData().getCustomLocationItems().get(0).getLocationStr());
    }
}
