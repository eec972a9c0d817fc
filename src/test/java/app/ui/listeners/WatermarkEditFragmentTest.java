/*
 * Runs the full-construction editor at position 1 against a local WeatherServer, which is started
 * before each test and stopped after it. A BindException at start is ignored. Moving the simulated
 * device lets the host fill the environment rows, which the tests read from the fragment's
 * itemModels by index. After leaving by back, close or leave, the stored WaterMark2 is loaded with
 * JsonHelper and rendered with watermark_field2 to check the stamp text. Other tests cover the
 * temperature unit sheet, the style sheet's size and position, switch changes and deleting a
 * contractor.
 */
package app.ui.listeners;

import static app.ui.listeners.EditorScreen.click;
import static app.ui.listeners.EditorScreen.shows;
import static app.ui.listeners.EditorScreen.stamp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.elveren.datetimestamp.Device;
import com.elveren.datetimestamp.R;
import com.elveren.datetimestamp.helpers.watermark.JsonHelper;
import com.elveren.datetimestamp.models.watermark.WaterMark2;
import com.elveren.datetimestamp.ui.activities.EditTemplateFieldActivityData;
import com.elveren.datetimestamp.utils.PreferenceUtility;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.BindException;
import java.util.Arrays;

import local.server.WeatherServer;

/**
 * Template 2 (full construction) through its editor, temp_position 1, with the device at a
 * position and the weather, air and elevation server answering.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class WatermarkEditFragmentTest {

    @Before
    public void serve() throws Exception {
        try {
            WeatherServer.start();
        } catch (BindException another) {
            // a server of the same kind already answers on its port
        }
    }

    @After
    public void stopServing() {
        // Stop runs after every test, including one whose start hit a BindException.
        WeatherServer.stop();
    }

    @Test
    public void theDevicePositionFillsTheEnvironmentRowsWhichAreSavedForTheStamp() throws Exception {
        EditorScreen screen = EditorScreen.open(1);
        WatermarkEditFragment editor = screen.fragment();
        // arrive must run before rows 5 to 11 are read, since those values come from position
        // fixes and the server's answers.
        arrive();

        // Rows checked by shape: 5 altitude in metres, 6 azimuth, 8 temperature, 9 speed, 10 an
        // air quality label, 11 a plain number.
        assertTrue(editor.itemModels.get(5).getValue().matches("-?[0-9.]+ mtr"));
        assertEquals("135° SE", editor.itemModels.get(6).getValue());
        assertTrue(editor.itemModels.get(8).getValue().matches("-?[0-9.]+ °F"));
        assertTrue(editor.itemModels.get(9).getValue().matches("[0-9.]+ mph"));
        // The air row must hold one of the activity's airQualityLabels.
        assertTrue(Arrays.asList(screen.activity.airQualityLabels).contains(editor.itemModels.get(10).getValue()));
        assertTrue(editor.itemModels.get(11).getValue().matches("[0-9.]+"));

        // Back saves on leaving, so the model for position 1 is loaded from storage only
        // afterwards.
        screen.back();
        WaterMark2 saved = (WaterMark2) JsonHelper.loadWatermark(Device.app(), 1);
        // The saved strings equal the row strings, so the stamp shows exactly what the editor
        // showed.
        assertEquals(editor.itemModels.get(8).getValue(), saved.getTempData().getTempStr());
        assertEquals(editor.itemModels.get(5).getValue(), saved.getAltitudeData().getAltitudeStr());
        assertTrue(shows(stamp(saved, R.layout.watermark_field2), editor.itemModels.get(9).getValue()));
    }

    @Test
    public void celsiusChosenForTheTemperatureRowAsksForMetricWeatherAndIsSaved() throws Exception {
        EditorScreen screen = EditorScreen.open(1);
        WatermarkEditFragment editor = screen.fragment();
        arrive();

        Dialog sheet = screen.tapRow(8);
        // Clicking rl_time_24 in the temperature sheet picks Celsius, as the asserts on celsius
        // and the " °C" suffix show.
        click(sheet, R.id.rl_time_24);
        click(sheet, R.id.img_save_sheet);
        assertTrue(editor.celsius);
        // Celsius also sets the static isMetric flag, and the second arrive then brings the speed
        // row back in m/s.
        assertTrue(EditTemplateFieldActivityData.isMetric);
        assertTrue(editor.itemModels.get(8).getValue().endsWith(" °C"));
        arrive();
        assertTrue(editor.itemModels.get(9).getValue().endsWith(" m/s"));

        // ItemTwoAdCallback is the ad callback class this editor's close goes through.
        screen.close(() -> editor.interstitialAd, ItemTwoAdCallback.class);
        assertTrue(PreferenceUtility.isTempCelsius(Device.app()));
        assertEquals(Activity.RESULT_OK, screen.resultCode());
    }

    @Test
    public void theStyleSheetKeepsThePickedSizeAndPositionThroughASecondTick() throws Exception {
        EditorScreen screen = EditorScreen.open(1);
        // The sheet is opened twice, and the second save, with nothing picked, must keep large
        // (size 2) and bottom-right (position 3).
        click(screen.binding().settingsButton);
        click(EditorScreen.sheet(), R.id.rl_large);
        click(EditorScreen.sheet(), R.id.rl_bottom_right);
        click(EditorScreen.sheet(), R.id.img_save_final);
        click(screen.binding().settingsButton);
        click(EditorScreen.sheet(), R.id.img_save_final);

        assertEquals(2, PreferenceUtility.getTempSize(Device.app()));
        assertEquals(3, PreferenceUtility.getWatermarkPosition(Device.app()));
    }

    @Test
    public void aRowSwitchedOnAndOffAgainKeepsAnEarlierSwitchAsAChange() throws Exception {
        EditorScreen screen = EditorScreen.open(1);
        WatermarkEditFragment editor = screen.fragment();
        // Row 6 is switched twice and ends as it began, but row 4's single switch still counts as
        // a change, giving RESULT_OK.
        screen.switchRow(4);
        screen.switchRow(6);
        screen.switchRow(6);

        screen.leave(() -> editor.interstitialAd, ItemTwoAdCallback.class);
        assertEquals(Activity.RESULT_OK, screen.resultCode());
    }

    @Test
    public void deletingAContractorLeavesTheNoteAsItWas() throws Exception {
        EditorScreen screen = EditorScreen.open(1);
        WatermarkEditFragment editor = screen.fragment();
        // The note is captured before the contractor edits so the delete can be shown to leave it
        // unchanged.
        String note = editor.noteValue;
        screen.switchRow(12);
        for (String name : new String[]{"Acme Build", "Stone Works"}) {
            Dialog sheet = screen.tapRow(12);
            EditorScreen.type(sheet, R.id.edt_contractor_value, name);
            click(sheet, R.id.img_save_final);
        }
        Dialog sheet = screen.tapRow(12);
        // item(rv_subject_list, 0) is the first contractor entry, and its img_close_sub button
        // deletes it.
        click(EditorScreen.item(sheet.findViewById(R.id.rv_subject_list), 0).findViewById(R.id.img_close_sub));

        assertEquals(note, editor.noteValue);
    }

    /** Position updates reach the editor's host, which asks the servers and broadcasts. */
    private static void arrive() throws InterruptedException {
        // Each of the four rounds moves the device to Device.fix() and waits a second so server
        // answers and broadcasts can land.
        for (int i = 0; i < 4; i++) {
            Device.moveTo(Device.fix());
            Device.wait(1);
        }
    }
}
